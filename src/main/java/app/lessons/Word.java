/*
 * Holds one vocabulary entry in public mutable fields; only meaning and type have getters, and
 * callers read number, name and letter directly.
 */
package app.lessons;

public class Word
{
public int number;
public String name;
public String type;
public String meaning;
public String letter;
public Word(int number, String name, String type, String meaning, String letter)
{
this.number = number;
this.name = name;
this.type = type;
this.meaning = meaning;
this.letter = letter;
}

public String getMeaning()
{
return this.meaning;
}

public String getType()
{
return this.type;
}

}
