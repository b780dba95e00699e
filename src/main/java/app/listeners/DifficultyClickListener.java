/*
 * Handles a click on one entry of the difficulty dialog. The level given at construction picks the
 * label written to the game screen's difficultyText, and then the dialog is dismissed. Each dialog
 * entry gets its own instance, and every instance holds the same activity and dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import typing.test.typing.quiz.typing.practice.StartGameActivity;

public final class DifficultyClickListener implements View.OnClickListener {
    // 0 = Beginner, 1 = Intermediate, anything else = Advanced
    public final int level;
    public final StartGameActivity game;
    public final Dialog difficultyDialog;

    public DifficultyClickListener(StartGameActivity startGameActivity, Dialog dialog, int level) {
        this.level = level;
        this.game = startGameActivity;
        this.difficultyDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only 0 and 1 are matched exactly, so any other level, negatives included, shows
        // Advanced.
        switch (this.level) {
            case 0:
                this.game.difficultyText.setText("Beginner");
                this.difficultyDialog.dismiss();
                return;
            case 1:
                this.game.difficultyText.setText("Intermediate");
                this.difficultyDialog.dismiss();
                return;
            default:
                this.game.difficultyText.setText("Advanced");
                this.difficultyDialog.dismiss();
                return;
        }
    }
}
