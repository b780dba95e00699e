/*
 * Handles clicks on the game start screen in two modes. Mode 0 shows a level dialog and gives each
 * of its easy, medium and hard views a DifficultyClickListener that carries the activity, the
 * dialog and the index 0, 1 or 2. Any other mode starts WordGameActivity with a "word" extra
 * chosen from the difficulty label, then finishes this activity.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import typing.test.typing.quiz.typing.practice.R;
import typing.test.typing.quiz.typing.practice.StartGameActivity;
import typing.test.typing.quiz.typing.practice.WordGameActivity;

public final class StartGameClickListener implements View.OnClickListener {
    public final int mode;
    public final StartGameActivity activity;

    public StartGameClickListener(StartGameActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                final Dialog dialog=new Dialog(activity);
                dialog.setContentView(R.layout.customleveldialog);
                // A transparent window background leaves only the layout's own drawing visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                View easy=dialog.findViewById(R.id.easy);
                View medium=dialog.findViewById(R.id.medium);
                View hard=dialog.findViewById(R.id.hard);

                easy.setOnClickListener(new DifficultyClickListener(activity,dialog,0));

                medium.setOnClickListener(new DifficultyClickListener(activity,dialog,1));


                hard.setOnClickListener(new DifficultyClickListener(activity,dialog,2));

                dialog.show();
                break;
            default:
                Intent intent=new Intent(activity,WordGameActivity.class);
                // Labels are matched exactly: "Beginner" gives 5, "Intermediate" gives 8, and any
                // other text, empty included, gives 10.
                if(activity.difficultyText.getText().toString().equals("Beginner")) {
                    intent.putExtra("word",5);
                    activity.startActivity(intent);


                }
                else if(activity.difficultyText.getText().toString().equals("Intermediate")) {
                    intent.putExtra("word",8);
                    activity.startActivity(intent);


                }
                else{
                    intent.putExtra("word",10);
                    activity.startActivity(intent);


                }

                // Finishing after the start call drops this screen from the back stack, so going
                // back from the game skips it.
                activity.finish();
                break;
        }
    }
}
