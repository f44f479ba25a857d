package com.app.understandqurantvocabulary;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.lesson2.BasicLessonFragment;
import app.lesson2.Lesson199Fragment;
import app.lesson2.Lesson225Fragment;
import app.lesson2.Lesson50Fragment;
import app.lesson2.Lesson83Fragment;
import app.lesson2.LessonDetailFragment10;
import app.lesson2.LessonDetailFragment11;
import app.lesson2.LessonDetailFragment12;
import app.lesson2.LessonDetailFragment13;
import app.lesson2.LessonDetailFragment14;
import app.lesson2.LessonDetailFragment15;
import app.lesson2.LessonDetailFragment16;
import app.lesson2.LessonDetailFragment17;
import app.lesson2.LessonDetailFragment18;
import app.lesson2.LessonDetailFragment19;
import app.lesson2.LessonDetailFragment20;
import app.lesson2.LessonDetailFragment21;
import app.lesson2.LessonDetailFragment22;
import app.lesson2.LessonDetailFragment23;
import app.lesson2.LessonDetailFragment24;
import app.lesson2.LessonDetailFragment25;
import app.lesson2.LessonDetailFragment26;
import app.lesson2.LessonDetailFragment27;
import app.lesson2.LessonDetailFragment28;
import app.lesson2.LessonDetailFragment29;
import app.lesson2.LessonDetailFragment2;
import app.lesson2.LessonDetailFragment30;
import app.lesson2.LessonDetailFragment31;
import app.lesson2.LessonDetailFragment32;
import app.lesson2.LessonDetailFragment33;
import app.lesson2.LessonDetailFragment34;
import app.lesson2.LessonDetailFragment35;
import app.lesson2.LessonDetailFragment36;
import app.lesson2.LessonDetailFragment37;
import app.lesson2.LessonDetailFragment38;
import app.lesson2.LessonDetailFragment39;
import app.lesson2.LessonDetailFragment3;
import app.lesson2.LessonDetailFragment40;
import app.lesson2.LessonDetailFragment41;
import app.lesson2.LessonDetailFragment42;
import app.lesson2.LessonDetailFragment43;
import app.lesson2.LessonDetailFragment44;
import app.lesson2.LessonDetailFragment45;
import app.lesson2.LessonDetailFragment46;
import app.lesson2.LessonDetailFragment47;
import app.lesson2.LessonDetailFragment48;
import app.lesson2.LessonDetailFragment49;
import app.lesson2.LessonDetailFragment4;
import app.lesson2.LessonDetailFragment50;
import app.lesson2.LessonDetailFragment51;
import app.lesson2.LessonDetailFragment53;
import app.lesson2.LessonDetailFragment54;
import app.lesson2.LessonDetailFragment55;
import app.lesson2.LessonDetailFragment56;
import app.lesson2.LessonDetailFragment57;
import app.lesson2.LessonDetailFragment5;
import app.lesson2.LessonDetailFragment7;
import app.lesson2.LessonDetailFragment8;
import app.lesson2.LessonDetailFragment9;
import app.lesson2.LessonDetailFragment;
import app.lesson2.LessonTwoFragment100;
import app.lesson2.LessonTwoFragment101;
import app.lesson2.LessonTwoFragment102;
import app.lesson2.LessonTwoFragment103;
import app.lesson2.LessonTwoFragment104;
import app.lesson2.LessonTwoFragment105;
import app.lesson2.LessonTwoFragment107;
import app.lesson2.LessonTwoFragment108;
import app.lesson2.LessonTwoFragment109;
import app.lesson2.LessonTwoFragment10;
import app.lesson2.LessonTwoFragment110;
import app.lesson2.LessonTwoFragment111;
import app.lesson2.LessonTwoFragment112;
import app.lesson2.LessonTwoFragment113;
import app.lesson2.LessonTwoFragment115;
import app.lesson2.LessonTwoFragment116;
import app.lesson2.LessonTwoFragment117;
import app.lesson2.LessonTwoFragment118;
import app.lesson2.LessonTwoFragment119;
import app.lesson2.LessonTwoFragment11;
import app.lesson2.LessonTwoFragment120;
import app.lesson2.LessonTwoFragment121;
import app.lesson2.LessonTwoFragment122;
import app.lesson2.LessonTwoFragment123;
import app.lesson2.LessonTwoFragment124;
import app.lesson2.LessonTwoFragment125;
import app.lesson2.LessonTwoFragment126;
import app.lesson2.LessonTwoFragment127;
import app.lesson2.LessonTwoFragment128;
import app.lesson2.LessonTwoFragment129;
import app.lesson2.LessonTwoFragment12;
import app.lesson2.LessonTwoFragment130;
import app.lesson2.LessonTwoFragment131;
import app.lesson2.LessonTwoFragment132;
import app.lesson2.LessonTwoFragment133;
import app.lesson2.LessonTwoFragment134;
import app.lesson2.LessonTwoFragment135;
import app.lesson2.LessonTwoFragment136;
import app.lesson2.LessonTwoFragment137;
import app.lesson2.LessonTwoFragment138;
import app.lesson2.LessonTwoFragment139;
import app.lesson2.LessonTwoFragment13;
import app.lesson2.LessonTwoFragment14;
import app.lesson2.LessonTwoFragment15;
import app.lesson2.LessonTwoFragment16;
import app.lesson2.LessonTwoFragment17;
import app.lesson2.LessonTwoFragment18;
import app.lesson2.LessonTwoFragment19;
import app.lesson2.LessonTwoFragment20;
import app.lesson2.LessonTwoFragment21;
import app.lesson2.LessonTwoFragment22;
import app.lesson2.LessonTwoFragment23;
import app.lesson2.LessonTwoFragment24;
import app.lesson2.LessonTwoFragment25;
import app.lesson2.LessonTwoFragment26;
import app.lesson2.LessonTwoFragment27;
import app.lesson2.LessonTwoFragment28;
import app.lesson2.LessonTwoFragment29;
import app.lesson2.LessonTwoFragment2;
import app.lesson2.LessonTwoFragment30;
import app.lesson2.LessonTwoFragment31;
import app.lesson2.LessonTwoFragment32;
import app.lesson2.LessonTwoFragment33;
import app.lesson2.LessonTwoFragment34;
import app.lesson2.LessonTwoFragment35;
import app.lesson2.LessonTwoFragment36;
import app.lesson2.LessonTwoFragment37;
import app.lesson2.LessonTwoFragment38;
import app.lesson2.LessonTwoFragment39;
import app.lesson2.LessonTwoFragment3;
import app.lesson2.LessonTwoFragment40;
import app.lesson2.LessonTwoFragment41;
import app.lesson2.LessonTwoFragment42;
import app.lesson2.LessonTwoFragment43;
import app.lesson2.LessonTwoFragment44;
import app.lesson2.LessonTwoFragment45;
import app.lesson2.LessonTwoFragment46;
import app.lesson2.LessonTwoFragment47;
import app.lesson2.LessonTwoFragment48;
import app.lesson2.LessonTwoFragment49;
import app.lesson2.LessonTwoFragment4;
import app.lesson2.LessonTwoFragment50;
import app.lesson2.LessonTwoFragment51;
import app.lesson2.LessonTwoFragment52;
import app.lesson2.LessonTwoFragment53;
import app.lesson2.LessonTwoFragment54;
import app.lesson2.LessonTwoFragment55;
import app.lesson2.LessonTwoFragment56;
import app.lesson2.LessonTwoFragment57;
import app.lesson2.LessonTwoFragment58;
import app.lesson2.LessonTwoFragment59;
import app.lesson2.LessonTwoFragment5;

/**
 * Opens the screen of a lesson id (1 to 252) in R.id.frame. The screen is tagged after the list it
 * was opened from ("home", "completed" or "pending"), so back returns to that list, and a screen
 * opened from the completed or pending list gets that argument, so Next and Previous walk it.
 */
public class CompletedandPendingScreensLoader {

    public final FragmentManager fragmentManager;

    public CompletedandPendingScreensLoader(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void loadScreen(int lessonId) {
        open(lessonId, null, "home");
    }

    public void loadCompletedScreen(int lessonId) {
        open(lessonId, "completed", "completed");
    }

    public void loadPendingScreen(int lessonId) {
        open(lessonId, "pending", "pending");
    }

    private void open(int lessonId, String list, String tag) {
        Fragment screen = createScreen(lessonId);
        if (list != null) {
            Bundle arguments = new Bundle();
            arguments.putString(list, list);
            screen.setArguments(arguments);
        }
        fragmentManager.beginTransaction().replace(R.id.frame, screen, tag).commit();
    }

    /** The screen of each lesson id, as ../shared/lessons.tsv lists them. */
    private static Fragment createScreen(int lessonId) {
        switch (lessonId) {
            case 1: return new LessonTwoFragment123();
            case 2: return new BasicLessonFragment();
            case 3: return new LessonDetailFragment16();
            case 4: return new LessonTwoFragment50();
            case 5: return new LessonTwoFragment42();
            case 6: return new LessonDetailFragment19();
            case 7: return new LessonTwoFragment127();
            case 8: return new LessonTwoFragment103();
            case 9: return new LessonDetailFragment50();
            case 10: return new LessonTwoFragment104();
            case 11: return new LessonTwoFragment115();
            case 13: return new LessonTwoFragment111();
            case 14: return new LessonTwoFragment53();
            case 15: return new LessonTwoFragment122();
            case 17: return new LessonTwoFragment132();
            case 18: return new LessonTwoFragment110();
            case 19: return new LessonTwoFragment116();
            case 20: return new LessonTwoFragment43();
            case 25: return new LessonTwoFragment55();
            case 30: return new LessonTwoFragment117();
            case 31: return new LessonTwoFragment3();
            case 32: return new LessonTwoFragment27();
            case 33: return new LessonTwoFragment21();
            case 34: return new LessonTwoFragment133();
            case 36: return new LessonTwoFragment14();
            case 38: return new LessonDetailFragment55();
            case 39: return new LessonTwoFragment139();
            case 41: return new LessonDetailFragment38();
            case 42: return new LessonDetailFragment48();
            case 43: return new LessonDetailFragment45();
            case 48: return new LessonDetailFragment29();
            case 50: return new Lesson50Fragment();
            case 51: return new LessonDetailFragment7();
            case 52: return new LessonDetailFragment17();
            case 53: return new LessonTwoFragment30();
            case 54: return new LessonDetailFragment2();
            case 55: return new LessonTwoFragment137();
            case 56: return new LessonTwoFragment26();
            case 57: return new LessonTwoFragment20();
            case 60: return new LessonTwoFragment54();
            case 64: return new LessonDetailFragment31();
            case 67: return new LessonDetailFragment39();
            case 68: return new LessonDetailFragment25();
            case 69: return new LessonDetailFragment34();
            case 70: return new LessonTwoFragment138();
            case 73: return new LessonTwoFragment31();
            case 76: return new LessonDetailFragment10();
            case 78: return new LessonDetailFragment57();
            case 79: return new LessonTwoFragment131();
            case 80: return new LessonTwoFragment136();
            case 81: return new LessonDetailFragment();
            case 82: return new LessonDetailFragment4();
            case 83: return new Lesson83Fragment();
            case 85: return new LessonTwoFragment25();
            case 86: return new LessonDetailFragment15();
            case 87: return new LessonTwoFragment37();
            case 88: return new LessonTwoFragment41();
            case 89: return new LessonTwoFragment49();
            case 90: return new LessonDetailFragment22();
            case 92: return new LessonDetailFragment28();
            case 93: return new LessonDetailFragment30();
            case 94: return new LessonDetailFragment33();
            case 95: return new LessonDetailFragment36();
            case 97: return new LessonDetailFragment41();
            case 100: return new LessonTwoFragment4();
            case 102: return new LessonTwoFragment15();
            case 104: return new LessonDetailFragment11();
            case 105: return new LessonDetailFragment12();
            case 107: return new LessonTwoFragment38();
            case 108: return new LessonDetailFragment20();
            case 109: return new LessonTwoFragment51();
            case 110: return new LessonTwoFragment56();
            case 118: return new LessonDetailFragment44();
            case 120: return new LessonDetailFragment49();
            case 121: return new LessonTwoFragment112();
            case 122: return new LessonDetailFragment54();
            case 123: return new LessonDetailFragment56();
            case 128: return new LessonDetailFragment5();
            case 129: return new LessonTwoFragment16();
            case 130: return new LessonTwoFragment22();
            case 131: return new LessonTwoFragment28();
            case 132: return new LessonTwoFragment32();
            case 133: return new LessonTwoFragment39();
            case 134: return new LessonTwoFragment44();
            case 135: return new LessonDetailFragment21();
            case 136: return new LessonDetailFragment23();
            case 137: return new LessonDetailFragment26();
            case 143: return new LessonDetailFragment42();
            case 145: return new LessonTwoFragment100();
            case 146: return new LessonTwoFragment105();
            case 147: return new LessonDetailFragment51();
            case 148: return new LessonTwoFragment118();
            case 149: return new LessonTwoFragment124();
            case 150: return new LessonTwoFragment128();
            case 153: return new LessonDetailFragment3();
            case 154: return new LessonTwoFragment10();
            case 155: return new LessonTwoFragment17();
            case 156: return new LessonTwoFragment23();
            case 157: return new LessonDetailFragment13();
            case 158: return new LessonTwoFragment33();
            case 159: return new LessonDetailFragment18();
            case 160: return new LessonTwoFragment45();
            case 162: return new LessonTwoFragment57();
            case 169: return new LessonDetailFragment43();
            case 171: return new LessonDetailFragment46();
            case 173: return new LessonTwoFragment113();
            case 174: return new LessonTwoFragment119();
            case 177: return new LessonTwoFragment134();
            case 180: return new LessonTwoFragment11();
            case 182: return new LessonTwoFragment24();
            case 184: return new LessonTwoFragment34();
            case 186: return new LessonTwoFragment46();
            case 187: return new LessonTwoFragment52();
            case 188: return new LessonTwoFragment58();
            case 189: return new LessonDetailFragment27();
            case 192: return new LessonDetailFragment35();
            case 193: return new LessonDetailFragment37();
            case 197: return new LessonDetailFragment47();
            case 198: return new LessonTwoFragment107();
            case 199: return new Lesson199Fragment();
            case 200: return new LessonTwoFragment120();
            case 201: return new LessonTwoFragment125();
            case 202: return new LessonTwoFragment129();
            case 205: return new LessonTwoFragment5();
            case 206: return new LessonTwoFragment12();
            case 207: return new LessonTwoFragment18();
            case 208: return new LessonDetailFragment8();
            case 209: return new LessonDetailFragment14();
            case 210: return new LessonTwoFragment35();
            case 212: return new LessonTwoFragment47();
            case 214: return new LessonDetailFragment24();
            case 220: return new LessonDetailFragment40();
            case 223: return new LessonTwoFragment101();
            case 224: return new LessonTwoFragment108();
            case 225: return new Lesson225Fragment();
            case 226: return new LessonTwoFragment121();
            case 227: return new LessonTwoFragment126();
            case 228: return new LessonTwoFragment130();
            case 229: return new LessonTwoFragment135();
            case 230: return new LessonTwoFragment2();
            case 232: return new LessonTwoFragment13();
            case 233: return new LessonTwoFragment19();
            case 234: return new LessonDetailFragment9();
            case 235: return new LessonTwoFragment29();
            case 236: return new LessonTwoFragment36();
            case 237: return new LessonTwoFragment40();
            case 238: return new LessonTwoFragment48();
            case 240: return new LessonTwoFragment59();
            case 243: return new LessonDetailFragment32();
            case 249: return new LessonTwoFragment102();
            case 250: return new LessonTwoFragment109();
            case 251: return new LessonDetailFragment53();
            default: throw new IllegalArgumentException("No screen for lesson " + lessonId);
        }
    }
}
