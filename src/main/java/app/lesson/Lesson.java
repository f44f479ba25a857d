/*
 * Plain record for one lesson row: order number, title, type, translation, status text and section
 * key, all set once by the constructor.
 */
package app.lesson;

public class Lesson {

    public int number;
    public String name, translation;
    public String type;
    public String status, sectionKey;

    public Lesson(int orderId, String title, String type, String fullTranslation, String completed, String sectionKey) {
        number = orderId;
        name = title;
        this.type = type;
        translation = fullTranslation;
        status = completed;
        this.sectionKey = sectionKey;
    }

    public String getTranslation() {
        return translation;
    }

    public String getType() {
        return type;
    }
}
