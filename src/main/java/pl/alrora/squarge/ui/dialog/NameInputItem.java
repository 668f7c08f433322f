/*
 * A settings row that shows the stored player name, or labels[0] when none is stored, above a line
 * with small end ticks. Going through the same f()-then-g() gate as CheckboxItem, a touch refills
 * the text field from Settings and opens an Android AlertDialog. In that dialog the name is
 * limited to eight characters from AlphanumericFilter. The labels array must hold at least four
 * entries: [0] is the placeholder and hint, [1] the title, and [2] and [3] the positive and
 * negative button texts. NameConfirmListener, CancelListener and ShowKeyboardListener receive this
 * item to act on confirm, cancel and show.
 */
package pl.alrora.squarge.ui.dialog;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import org.andengine.c.f.b_2;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.SettingKey;
import pl.alrora.squarge.feedback.Settings;
import pl.alrora.squarge.menu.SettingsScene;

public class NameInputItem extends org.andengine.c.b.a_2 {
	final GameActivity activity;
	final b_2 valueLabel;
	
	/**
	 * Android dialogs must be shown on the UI thread, so the call is posted there.
	 */
	public void showDialog() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog.show();
			}
		});
	}


 
	final SettingsScene touchGate;
	
	
	private final String[] labels;

	AlertDialog dialog;

	/**
	 * A name confirmed from the main menu starts the game that asked for it.
	 */
	public void startNewGame() {
		touchGate.startNewGameOnUiThread();
	}

	public void setValue(String value_) {
		valueLabel.a(new org.andengine.e.d.a_2(0.8f, 0.8f, 0.8f));
		valueLabel.a(value_);
	}

	
	
	public NameInputItem(GameActivity activity, org.andengine.opengl.a.a_2 valueFont, String[] labels, SettingsScene touchGate) {
		super(0, 0, GameState.getScreenWidth() * .75f, GameState.getScreenWidth() * .15f, activity.m());
		
		a(org.andengine.e.d.a_2.i);


		// On a 1080-wide screen this strip starts at x 40.5 and y 160 and is 729 long and 2 thick.
		org.andengine.c.b.a_2 inputRect = new org.andengine.c.b.a_2(
				GameState.getScreenWidth() * .75f * 0.05f,
				GameState.getScreenWidth() * .15f - 2,
				GameState.getScreenWidth() * .75f * 0.9f, 
				2, 
				activity.m());
		inputRect.a(new org.andengine.e.d.a_2(0.196f, 0.706f, 0.902f));
		
		// The left tick is 2 wide and 3 high, placed just above the strip at its g() offset.
		org.andengine.c.b.a_2 inputRectL = new org.andengine.c.b.a_2(
				inputRect.g(), 
				inputRect.h() - 3, 
				2, 
				3, 
				activity.m());
		inputRectL.a(new org.andengine.e.d.a_2(0.196f, 0.706f, 0.902f));
		
		org.andengine.c.b.a_2 inputRectR = new org.andengine.c.b.a_2(
				inputRect.g() + inputRect.x() - 2, 
				inputRect.h() - 3, 
				2, 
				3, 
				activity.m());
		inputRectR.a(new org.andengine.e.d.a_2(0.196f, 0.706f, 0.902f));

		
		this.labels = labels;
		this.activity = activity;
		this.touchGate = touchGate;
		
		// The ten-character starting text is replaced by the placeholder labels[0] straight away.
		valueLabel = new b_2(0, 0, valueFont, "abcdefghij", activity.m());
		valueLabel.a(labels[0]);
		// Places the text at 1.4 times the strip's g() and 1.1 times label.y() above the strip's
		// h().
		valueLabel.a(inputRect.g() * 1.4f, inputRect.h() - valueLabel.y() * 1.1f);
        
       
		
		b(inputRect);
		b(inputRectL);
		b(inputRectR);
		b(valueLabel);
		
		// An empty stored name keeps the placeholder in place.
		if (!Settings.getSetting(SettingKey.playerName).equals("")) {
			setValue(Settings.getSetting(SettingKey.playerName));			
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		LinearLayout dialogLayout = new LinearLayout(activity);
		TableLayout.LayoutParams params = new TableLayout.LayoutParams();
		
		// Android applies the filters in array order, so the eight-character limit applies first
		// and then the character check.
		InputFilter[] fArray = new InputFilter[2];

		nameField = new EditText(activity);
		
		dialogLayout.setPadding(10, 5, 10, 5);
		dialogLayout.addView(nameField);
		
		fArray[0] = new InputFilter.LengthFilter(8);		
		
		fArray[1] = new AlphanumericFilter(this);

		nameField.setTextSize(20);
		nameField.setPadding(10, 10, 10, 10);
		// When the label still shows the placeholder, the field starts empty; labels[0] is read as
		// a regular expression here.
		nameField.setText(valueLabel.D().toString().matches(labels[0]) ? "" : valueLabel.D());
		nameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		nameField.setSingleLine();
		nameField.setImeOptions(EditorInfo.IME_ACTION_DONE);
		nameField.setGravity(Gravity.LEFT);
		nameField.setHint(labels[0]);
		nameField.setSelectAllOnFocus(true);
		nameField.setFilters(fArray);
		
		
		nameField.setLayoutParams(params);
        // This call replaces the input type set above and adds the no-suggestions flag.
        nameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		
		builder.setTitle(labels[1]);
		builder.setView(dialogLayout);
		
		
		builder.setPositiveButton(labels[2], new NameConfirmListener(this, nameField)); 
		builder.setNegativeButton(labels[3], new CancelListener(this)); 
		
		// Built once and reused for every touch.
		dialog = builder.create();
		dialog.setOnShowListener(new ShowKeyboardListener(this, nameField)); 
	}
	
	@Override
	public boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// The field is refilled from Settings before the dialog opens, because both runnables are
		// queued on the UI thread in this order.
		if (pSceneTouchEvent.g() && touchGate.isBusy()) {
			activity.getGame().getSoundManager().showButtonFeedback();
			touchGate.setBusy(false);
			activity.runOnUiThread(new NameFieldUpdater(this));
			showDialog();
		} else if (pSceneTouchEvent.f()) {
			touchGate.setBusy(true);
		}
		// Always returns false, for both handled and ignored events.
		return false;
	}
	
	
	/**
	 * Package-private so that NameFieldUpdater and the listeners can read it; it is assigned in
	 * the constructor.
	 */
	EditText nameField;

}
