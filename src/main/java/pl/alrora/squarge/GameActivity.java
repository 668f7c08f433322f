/*
 * Android activity that hosts the game's render view with a banner ad along the bottom, and builds
 * every scene once the splash finishes. Lifecycle and back-key events are routed to the
 * SceneManager and the shared GameState. Pausing locks input and pauses the music and any running
 * round; resuming schedules a GameResumeHandler that unlocks input. Sign-in callbacks switch the
 * settings, HUD and highscores between online and offline. Whether ads load, show and take up
 * space depends on a version string read from a stored redemption flag or from Settings.
 */
package pl.alrora.squarge;

import a.a.a.a.f;
import a.a.a.a.i;
import a.a.a.a.p;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.a.a.h;
import com.batch.android.Batch;
import com.batch.android.BatchUnlockListener;
import com.batch.android.Config;
import com.batch.android.Offer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.example.games.basegameutils.BaseGameActivity;

import org.andengine.c.a.k;
import org.andengine.e.h.a.e;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.b;

import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;
import pl.alrora.squarge.feedback.SceneManager;
import pl.alrora.squarge.feedback.Settings;
import pl.alrora.squarge.feedback.SettingKey;
import pl.alrora.squarge.play.GamesServiceHelper;
import pl.alrora.squarge.ui.dialog.Fonts;

public class GameActivity extends BaseGameActivity implements BatchUnlockListener {

    private SceneManager game;
    private GamesServiceHelper gamesService;

    AdView adView;
    private AdRequest adRequest;

    /**
     * Cached result of getVersionType(); null until the first read.
     */
    private String versionType = null;

    private SharedPreferences preferences;

    @Override
    public void a(b pEngineOptions) {
        super.a(pEngineOptions);
	    Fonts.init(o(), n(), this.getAssets());
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected void onSplashComplete() {
        f.a(new i(this).a(new p[]{new h()}).a(true).a());

        gamesService = new GamesServiceHelper(this);
        // The scenes are built only here, after the splash, so game stays null until then and
        // other callbacks check it before use.
        game = new SceneManager(this, scene);
        game.createGameScene();
        game.createHighscoresScene();
        game.createMenuScene();
        game.createGameOverScene();
        game.createSettingsScene();
        game.enableUpdates();
        // When gameHelper.isSignedIn() already holds at start, online mode is turned on here rather
        // than left to the callback.
        if (gameHelper.isSignedIn()) {
            game.getHighscoresScene().selectItem(2);
	        c();
        }
        placeSplashAbove(game.getMenuScene().getRoot().f());
        game.getMenuScene().getRoot().a(true);
        game.getMenuScene().getRoot().a(new k(getSplashDuration(), -screenWidth / 2f, 0f, e.a()));
        // Only version type "0" loads the banner request built in r().
        if(getVersionType()==("0"))
            adView.loadAd(adRequest);
    }

    @Override
    protected float getSplashDuration() {
        return 1f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity-private preferences hold the redemption flag that getVersionType() reads.
        preferences = getPreferences(0);
        Config config = new Config("YOUR_BATCH_API_KEY");
        Batch.setConfig(config);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this activity so that redeemed offers arrive at onRedeemAutomaticOffer.
        Batch.Unlock.setUnlockListener(this);
        Batch.onStart(this);
    }

    @Override
    protected void onStop() {
        Batch.onStop(this);
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Batch.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        // Clears the two scene flags that onPause sets to true.
        scene.c(false);
        scene.d(false);
        // game is null until onSplashComplete() runs, so it is checked first.
        if (game!=null&&game.getSession().getMusic()!=null)
            game.getSession().getMusic().resume();
        // After 0.001 s this handler clears the input lock, so back presses are handled
        // again.
        scene.a(new GameResumeHandler(this, 0.001f));
        super.onResume();
    }

    @Override
    protected void onPause() {
        scene.c(true);
        scene.d(true);
        if(game!=null)
            game.getSession().getMusic().pause();
        super.onPause();

        // Leaving the app during play pauses the running round and tells the menu scene.
        if(GameState.getScreen()==Screen.GAME) {
            if (game!=null&&game.getSession().getRound()!=null)
                game.getSession().getRound().pause();
            game.getMenuScene().onGamePaused();
        }
        // Input stays locked until the GameResumeHandler scheduled in onResume clears it.
        GameState.setInputLocked(true);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Each accepted back press locks input before acting, so further presses are ignored while
        // the lock holds.
        if(game!=null&&keyCode == KeyEvent.KEYCODE_BACK&&!GameState.isInputLocked()){
            GameState.setInputLocked(true);
            switch (GameState.getScreen()) {
                case GAME:
                    game.getSession().getRound().pause();
                    game.getMenuScene().showMenu();
                    break;
                case HIGHSCORES:
                    game.getHighscoresScene().close();
                    game.getMenuScene().showMenu();
                    break;
                case GAMEOVER:
                    game.getMenuScene().showMenu();
                    break;
                case OPTIONS:
                    game.getMenuScene().closeOptions();
                    break;
                // Any screen not listed above resets GameState and closes the activity.
                default:
                    GameState.reset();
                    finish();
                    break;
            }
        }
        // Always reports the key as unhandled, even after acting on it.
        return false;
    }

    @Override
    protected void readScreenDimensions() {
        super.readScreenDimensions();
        // Shares the measured screen size through GameState.
        GameState.setScreenSize(screenWidth, screenHeight);
    }

    public GamesServiceHelper getGamesService() {
        return gamesService;
    }

    /**
     * Turns the online parts on or off to match the sign-in client.
     */
    public void refreshSignInState() {
        // Picks the online or offline setup from the current connection state of the games client.
        if (gamesService.getApiClient().isConnected())
            c();
        else
            d();
    }

	@Override
	public void b() {}

	@Override
	public void c() {
		// These callbacks do nothing while game is null, that is, before onSplashComplete has
		// built the scenes. Online selects highscores item 2 and offline selects item 0.
		if(game!=null) {
			game.getSettingsScene().enableOnline();
			game.getMenuScene().getHud().refresh();
			game.getHighscoresScene().selectItem(2);
		}
	}

	@Override
	public void d() {
		if(game!=null) {
			game.getSettingsScene().disableOnline();
			game.getHighscoresScene().selectItem(0);
			game.getMenuScene().getHud().hideHud();
		}
	}

    public SceneManager getGame() {
        return game;
    }

    @Override
    protected void r() {
        // The render view is wrapped in a FrameLayout so the banner can sit over it at the bottom
        // centre.
        e_3 = new RenderSurfaceView(this);
        e_3.a(d, this);
        //Create the adView
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);

        //setup a new AdRequest
        adRequest = new AdRequest.Builder().build();

        //LayoutParams for the ad, this locates the ad to the bottom center.
        final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        //setup a new layout.
        final FrameLayout layout = new FrameLayout(this);

        //make layout the size of the screen.
        final FrameLayout.LayoutParams FillLayout = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);

        //Add the RenderSurfaceView to the layout
        layout.addView(e_3);

        //Add the ad to the layout
        layout.addView(adView, adViewLayoutParams);

        //SetContentView to GameActivity setting to the layout.
        setContentView(layout, FillLayout);
    }

    // So views can be run from the MainUI Thread
    public void showAd() {
        // Views may only be changed on the UI thread, so the visibility change is posted there;
        // showing is limited to version "0", while hiding always runs.
        if(getVersionType()==("0"))
            runOnUiThread(new ShowAdRunnable(this));
    }

    public void hideAd() {
        runOnUiThread(new HideAdRunnable(this));
    }

    @Override
    protected void onDestroy() {
        Batch.onDestroy(this);
        if (adView != null) {
            //Destroy the AdView.
            adView.destroy();
        }
        super.onDestroy();
    }

    public int getAdHeight() {
        // Height the banner takes up: 55 dp converted to pixels, for example 110 at a density of
        // 2.0, or 0 when the version is "1".
        return getVersionType()=="1" ? 0 : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
    }

    private String getVersionType(){
        // The stored redemption flag is checked on every call and replaces any cached value with
        // "1"; otherwise Settings is read once and the result cached.
        if(preferences.getBoolean("version", false)){
            versionType = "1";
        }
        if(versionType==null){
            versionType = Settings.getSetting(SettingKey.version);
        }
        return versionType;
    }

    @Override
    public void onRedeemAutomaticOffer(Offer offer) {
        SharedPreferences.Editor editor = preferences.edit();
        // commit() writes synchronously, so the flag is stored before the dialog appears, and
        // later getVersionType() calls return "1".
        editor.putBoolean("version", true);
        editor.commit();
        // The dialog text comes from the offer's reward_message parameter.
        String message = (String)offer.getOfferAdditionalParameters().get("reward_message");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setTitle("Congratulations!");
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
