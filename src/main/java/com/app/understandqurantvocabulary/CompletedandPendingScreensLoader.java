package com.app.understandqurantvocabulary;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.lesson2.BasicLessonFragment;
import app.lesson2.LessonTwoFragment123;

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
            default: throw new IllegalArgumentException("No screen for lesson " + lessonId);
        }
    }
}
