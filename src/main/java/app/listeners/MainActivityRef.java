package app.listeners;

import t3.a_2;
import typing.test.typing.quiz.typing.practice.MainActivity;

/**
 * Only holds the activity so it can be passed where an a_2 is expected.
 */
public final class MainActivityRef implements a_2 {
    public final MainActivity activity;
    public MainActivityRef(MainActivity activity) {
        this.activity = activity;
    }
}
