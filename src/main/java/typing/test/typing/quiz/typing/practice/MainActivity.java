/*
 * Runs the home menu. onCreate draws under a transparent status bar, starts an in-app update check
 * through AppUpdateManager, and binds six menu entries to InterstitialClickListener with codes 0
 * to 5. Each onResume repeats the update check and, when the network, ad-free state, config flag
 * and shown-count cap allow it, loads an interstitial ad. openActivity maps codes 1 to 6 to the
 * screens and ignores other values. The update listener registered in onCreate is unregistered in
 * onDestroy, and Back opens an exit screen instead of closing.
 */
package typing.test.typing.quiz.typing.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Task;
import com.google.android.material.card.MaterialCardView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import util.AdHelper;

import config.AppConfig;

import typing.test.typing.quiz.typing.practice.AdsIntegration.AboutUsActivity;
import typing.test.typing.quiz.typing.practice.AdsIntegration.ExitScreen;

import app.listeners.InsetsListener;
import app.listeners.InterstitialClickListener;
import app.listeners.MainActivityRef;
import app.listeners.MainActivityUpdateListener;

import listeners.InterstitialLoadListener;

public class MainActivity extends AppCompatActivity {
    public static final int INITIAL_STATE;
    /**
     * Null means no ad is held; onResume loads a new one only while this is null.
     */
    public InterstitialAd interstitialAd;
    public LinearLayout llPractice;
    public LinearLayout llWordPractice;
    public LinearLayout llWordTest;
    public LinearLayout llTestResult;
    public int repeatedTimes = 0;
    public int key;
    public AppUpdateManager updateManager;
    public MainActivityRef updateListener;
    public MaterialCardView charPracticeCard;
    public MaterialCardView wordGameCard;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        // Unlike the other activities, this returns true itself, since onBackPressed here opens
        // the exit screen.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Items other than the info action go to the default handling.
        if (menuItem.getItemId() != R.id.action_info) {
            return super.onOptionsItemSelected(menuItem);
        }
        Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
        // An existing instance of the target is reused and the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View decorView = getWindow().getDecorView();
        decorView.setOnApplyWindowInsetsListener(new InsetsListener());
        // Requesting insets right away sends the first insets to the listener just set.
        ViewCompat.requestApplyInsets(decorView);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        this.charPracticeCard = findViewById(R.id.btnCharPractice);
        this.llWordPractice = (LinearLayout) findViewById(R.id.btnWordPractice);
        this.llPractice = (LinearLayout) findViewById(R.id.btnSentencePractice);
        this.llWordTest = (LinearLayout) findViewById(R.id.btnDoTheTest);
        this.llTestResult = (LinearLayout) findViewById(R.id.btnTestResult);
        this.wordGameCard = findViewById(R.id.btnWordGame);
        // The factory creates the shared update component once per process, from the
        // application context, so it does not keep this activity alive.
        AppUpdateManager manager = this.updateManager = AppUpdateManagerFactory.create(this);
        // The update listener is kept in a field so onDestroy can unregister this same instance.
        this.updateListener = new MainActivityRef(this);
        Task task = manager.getAppUpdateInfo();
        this.updateManager.registerListener(this.updateListener);
        // A success listener added to a Task that has already finished still runs, so adding it
        // after registerListener loses no result; mode 1 is used here and mode 0 in onResume.
        task.addOnSuccessListener(new MainActivityUpdateListener(this, 1));
        this.llWordPractice.setOnClickListener(new InterstitialClickListener(this, 0));
        this.llWordTest.setOnClickListener(new InterstitialClickListener(this, 1));
        this.llTestResult.setOnClickListener(new InterstitialClickListener(this, 2));
        this.charPracticeCard.setOnClickListener(new InterstitialClickListener(this, 3));
        this.llPractice.setOnClickListener(new InterstitialClickListener(this, 4));
        this.wordGameCard.setOnClickListener(new InterstitialClickListener(this, 5));
    }

    @Override
    public final void onBackPressed() {
        // Back never finishes this activity directly; it starts ExitScreen, reusing an existing
        // instance.
        Intent intent = new Intent(this, ExitScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        MainActivityRef listener = this.updateListener;
        if (listener != null) {
            // updateListener is set in onCreate, so this only skips when onCreate did not get that
            // far.
            this.updateManager.unregisterListener(listener);
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A user who has just become ad-free drops any ad already loaded.
        if (AdHelper.isAdFree(this) && this.interstitialAd != null) {
            this.interstitialAd = null;
        }
        // The update state is checked again on every resume, not only at creation.
        this.updateManager.getAppUpdateInfo().addOnSuccessListener(new MainActivityUpdateListener(this, 0));
        if (AdHelper.isNetworkAvailable(this) && !AdHelper.isAdFree(this) && AppConfig.showInterstitial && this.interstitialAd == null) {
            // A limit of 0 means interstitials are not capped.
            if (AppConfig.interstitialLimit == 0 || AppConfig.interstitialShownCount < AppConfig.interstitialLimit) {
                // Example: with a limit of 3, loads happen while the shown count is 0, 1 or 2.
                // Loading is asynchronous, and its result goes to InterstitialLoadListener in mode
                // 1.
                InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialLoadListener(this, 1));
            }
        }
    }

    /**
     * Codes 1 to 6 open the word practice, test, result, character practice, sentence practice and
     * game screens; each uses CLEAR_TOP to reuse an open instance.
     */
    public final void openActivity(int i) {
        if (i == 1) {
            Intent intent = new Intent(this, WordPracticeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (i == 2) {
            Intent intent2 = new Intent(this, TestActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent2);
        } else if (i == 3) {
            Intent intent3 = new Intent(this, TestResultActivity.class);
            intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent3);
        } else if (i == 4) {
            Intent intent4 = new Intent(this, CharacterPracticeActivity.class);
            intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent4);
        } else if (i == 5) {
            Intent intent5 = new Intent(this, SentencePracticeActivity.class);
            intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent5);
        } else if (i == 6) {
            Intent intent6 = new Intent(this, StartGameActivity.class);
            intent6.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent6);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
