/*
 * Holds one row of the completed-words list: the lesson id used to open it, its display name and
 * type, the number text searched by the filter, and the key that groups it into a fast-scroll
 * section.
 */
package app.lesson.completed;

public class WordItem {
     public int lessonId;
     public String name;
     public String type;
     public String number;
     public String sectionKey;

    public WordItem( int lessonId,String name, String type, String number,String sectionKey) {
        this.lessonId = lessonId;
        this.name = name;
        this.type = type;
        this.number = number;
        this.sectionKey = sectionKey;
    }

     public String getNumber() {
        return number;
    }

     public String getType() {
        return type;
    }

}
