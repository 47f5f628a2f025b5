/*
 * Wraps either a plain EditText or an AutoCompleteTextView in a LinearLayout and configures it
 * from settings stored by its setters: input type bits, lock and read-only flags, layout params,
 * padding, styles and suggestions. attachToLayout runs once, adding the editor and applying the
 * stored input type, key listener, suggestion adapter and styles. applyStyles builds a per-state
 * background and text color list from the focused and unfocused DrawableCache styles, then calls
 * updateFocusStyle. Both inner editor classes also reach updateFocusStyle from
 * drawableStateChanged, so suggestion display follows focus changes. release drops the drawable
 * callbacks and the editor background.
 */
package app.tables;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Arrays;

/*
 * 
 * Composite layout that handles input field properties and provides a common
 * interface for plain and auto-complete EditText views.
 * 
 */
public class TextFieldLayout extends LinearLayout implements ViewWidget
{
	/**
	 * These hex values are the standard Android Gravity bits, e.g. 0x33 is Gravity.TOP (0x30) |
	 * Gravity.LEFT (0x03), and 0x51 is BOTTOM | CENTER_HORIZONTAL.
	 */
	public static final int GRAVITY_TOP_LEFT = 0x33;
	public static final int GRAVITY_TOP_CENTER = 0x31;
	public static final int GRAVITY_TOP_RIGHT = 0x35;
	public static final int GRAVITY_BOTTOM_LEFT = 0x53;
	public static final int GRAVITY_BOTTOM_CENTER = 0x51;
	public static final int GRAVITY_BOTTOM_RIGHT = 0x55;
	public static final int GRAVITY_CENTER_VERTICAL_LEFT = Gravity.CENTER_VERTICAL | Gravity.LEFT;
	public static final int GRAVITY_CENTER_VERTICAL_RIGHT = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

	public static final int GRAVITY_LEFT = Gravity.LEFT;
	public static final int GRAVITY_RIGHT = Gravity.RIGHT;
	public static final int GRAVITY_CENTER = Gravity.CENTER;
	public static final int GRAVITY_CENTER_HORIZONTAL = Gravity.CENTER_HORIZONTAL;
	
	/**
	 * Mode codes read by setInputMode; codes 3 and 5 are handled there as bare literals.
	 */
	public static final int MODE_READ_ONLY = 6;
	public static final int MODE_LOCKED = 7;
	public static final int MODE_RESET = 8;
	public static final int MODE_EMAIL = 9;
	public static final int MODE_URL = 10;
	
	public static final int MODE_DEFERRED = 11;

	/**
	 * INPUT_TYPE_TEXT and MODE_CAP_SENTENCES share the value 2, so only MODE_CAP_SENTENCES can be
	 * a separate case label in setInputMode.
	 */
	public static final int INPUT_TYPE_TEXT = 2, MODE_CAP_SENTENCES = 2,
			MODE_CAP_WORDS = 1, MODE_PASSWORD = 4, MODE_NONE = 0;

	/**
	 * The negated attribute matches any state set in which state_enabled is absent.
	 */
	private static final int[] DISABLED_STATE_SET = new int[]{-android.R.attr.state_enabled};

	/**
	 * Either style may be null; updateFocusStyle, setText and applyStyles fall back to the other
	 * style, the default background or black.
	 */
	private DrawableCache focusedStyle = null, unfocusedStyle = null;
	private Rect paddingRect = null;

	/**
	 * A null focusedBackground makes applyStyles use currentBackground alone, without a state
	 * list; defaultBackground is the editor's own background, captured in the constructor.
	 */
	private Drawable focusedBackground = null, currentBackground = null,
			defaultBackground;
	private StateListDrawable stateBackground;

	private ColorStateList textColors;
	private LinearLayout.LayoutParams inputLayoutParams = null, hintLayoutParams;
	private ArrayList<String> suggestionList;

	private EditText editText = null;
	private ArrayAdapter<String> suggestionAdapter;

	/**
	 * setInputMode and setSingleLine OR bits into this value, setInputTypeByIndex replaces it, and
	 * attachToLayout applies it unless mode is MODE_DEFERRED.
	 */
	private int inputType = 0x00000000;
	public int mode = 0;

	private boolean suggestEnabled = false, isMultiline;

	private int suggestThreshold = 1;

	/**
	 * attached makes attachToLayout run only once.
	 */
	public boolean attached = false, updated = true;

	/**
	 * Set by setInputMode and read only when attachToLayout builds the phone key listener.
	 */
	private boolean lockedFlag = false, readOnlyFlag = false;

	public static final String VIEW_TYPE_NAME = "KonyTextView";

	public TextFieldLayout(Context context, boolean autoComplete)
	{
		super(context);

		suggestEnabled = autoComplete;

		// The editor class is fixed here; the AutoCompleteTextView casts in attachToLayout and
		// setSuggestions rely on it being the auto-complete kind.
		editText = suggestEnabled ? new AutoCompleteField(context)
				: new PlainEditField(context);

		inputLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		hintLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		editText.setFocusableInTouchMode(true);
		// Captured before any style is applied, so it is the platform default; it later serves as
		// fallback background and as the padding source.
		defaultBackground = editText.getBackground();
	}

	public static EditText getEditText(TextFieldLayout layout)
	{
		return layout.editText;
	}

	// set Editor Style
	private void updateFocusStyle()
	{
		updated = true;

		// The editor's focus picks the active style; suggestions are shown if either style has
		// them. Example: focused, focusedStyle without suggestions, unfocusedStyle with some,
		// gives focusedStyle.showSuggestions(editText, true). With no active style,
		// DrawableCache.updateEditState receives whether the other style has suggestions.
		if (editText.isFocused())
		{
			if (focusedStyle != null)
			{
				if (unfocusedStyle != null && unfocusedStyle.hasSuggestions())
				{
					focusedStyle.showSuggestions(editText, true);
					return;
				}
				else
				{
					focusedStyle.showSuggestions(editText,
							focusedStyle.hasSuggestions());
					return;
				}
			}
			else if (unfocusedStyle != null && unfocusedStyle.hasSuggestions())
			{
				DrawableCache.updateEditState(editText, false, true);
				return;
			}
		}
		else
		{
			if (unfocusedStyle != null)
			{
				if (focusedStyle != null && focusedStyle.hasSuggestions())
				{
					unfocusedStyle.showSuggestions(editText, true);
					return;
				}
				else
				{
					unfocusedStyle.showSuggestions(editText,
							unfocusedStyle.hasSuggestions());
					return;
				}
			}
			else if (focusedStyle != null && focusedStyle.hasSuggestions())
			{
				DrawableCache.updateEditState(editText, false, true);
				return;
			}
		}

		DrawableCache.updateEditState(editText, false, false);
	}

	// on editor state changed...
	public static void onEditorStateChanged(TextFieldLayout tfl)
	{
		tfl.updateFocusStyle();
	}

	private void setPasswordMode()
	{
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
	}

	@Override
	public String getWidgetType()
	{
		return VIEW_TYPE_NAME;
	}

	public void attachToLayout()
	{
		// Settings changed after the first attach are not reapplied here.
		if (attached) return;

		setLayoutParams(inputLayoutParams);
		addView(editText, hintLayoutParams);

		// Deferred mode reapplies password mode instead of the stored inputType, so that setup is
		// not replaced.
		if (mode == MODE_DEFERRED)
		{
			setPasswordMode();
		}
		else
		{
			editText.setInputType(inputType);
		}

		// Only the class bits are compared, so phone input gets a digits-only key listener.
		if ((inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE)
		{
			// restrict keyboard input to digits
			class DigitsInputListener extends DigitsKeyListener
			{
				public DigitsInputListener(boolean sign, boolean decimal)
				{
					super(sign, decimal);
				}

				@Override
				public int getInputType()
				{
					return InputType.TYPE_CLASS_PHONE;
				}
			}

			// The listener reports TYPE_CLASS_PHONE so the phone keyboard stays while
			// DigitsKeyListener filters characters; lockedFlag and readOnlyFlag are passed as its
			// sign and decimal arguments.
			editText.setKeyListener(new DigitsInputListener(lockedFlag,
					readOnlyFlag));
		}

		// The adapter is built here only if suggestions were stored before attaching;
		// setSuggestions builds one itself otherwise.
		if (suggestEnabled && suggestionList != null)
		{
			suggestionAdapter = new ArrayAdapter<String>(
					KonyMain.getAppContext(),
					android.R.layout.simple_dropdown_item_1line, suggestionList);

			((AutoCompleteTextView) editText).setThreshold(suggestThreshold);
			((AutoCompleteTextView) editText).setAdapter(suggestionAdapter);
		}

		// overwrite current style
		applyStyles();

		attached = true;
	}

	public View getEditView()
	{
		return editText;
	}

	public View getView()
	{
		return this;
	}

	public void setVisible(boolean b)
	{
		setVisibility(b ? View.VISIBLE : View.GONE);
	}

	public String getText()
	{
		return editText.getText().toString();
	}

	public void setMinLines(final int i)
	{
		editText.setMinLines(i);
	}

	public void setWrapWidth(boolean isWrap)
	{
		// inputLayoutParams sizes this layout in its parent and hintLayoutParams sizes the editor
		// inside it; true gives MATCH_PARENT.
		inputLayoutParams.width = isWrap ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
		hintLayoutParams.width = isWrap ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
	}

	public void setWeight(float weight)
	{
		// A zero width lets the parent LinearLayout share space by weight alone.
		inputLayoutParams.width = 0;
		inputLayoutParams.weight = weight;
	}

	public void setWrapHeight(boolean isWrap)
	{
		inputLayoutParams.height = isWrap ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
		hintLayoutParams.height = isWrap ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
	}

	public void setInputMode(int inputMode)
	{
		// Modes 1–4, 9 and 10 OR flags into inputType and nothing here removes one, so calling
		// with 1 then 9 leaves both CAP_WORDS and EMAIL_ADDRESS bits. Modes 5–8 only change the
		// lock flags, and mode 11 takes effect at once.
		switch (inputMode)
		{
			case MODE_CAP_WORDS:
				inputType |= InputType.TYPE_TEXT_FLAG_CAP_WORDS;
				break;
			case MODE_CAP_SENTENCES:
				inputType |= InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
				break;
			case 3:
				inputType |= InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
				break;
			case MODE_PASSWORD:
				inputType |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
				break;

			case 5:
			{
				lockedFlag = true;
				return;
			}

			// MODE_LOCKED falls through, so it sets both lockedFlag and readOnlyFlag.
			case MODE_LOCKED:
			{
				lockedFlag = true;
			}
			// no break;

			case MODE_READ_ONLY:
			{
				readOnlyFlag = true;
				return;
			}

			case MODE_RESET:
			{
				lockedFlag = false;
				readOnlyFlag = false;
				return;
			}

			case MODE_EMAIL:
				inputType |= InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
				break;
			case MODE_URL:
				inputType |= InputType.TYPE_TEXT_VARIATION_URI;
				break;

			case MODE_DEFERRED:
			{
				mode = inputMode;
				setPasswordMode();
				return;
			}

			default:
				return;
		}

	}

	public void setSingleLine()
	{
		editText.setTransformationMethod(SingleLineTransformationMethod
				.getInstance());
		// Only the stored bits change here; they reach the editor when attachToLayout or
		// setInputTypeByIndex applies inputType.
		inputType |= InputType.TYPE_CLASS_TEXT;
		editText.setLines(1);
		editText.setMaxLines(1);
		editText.setGravity(GRAVITY_CENTER_VERTICAL_LEFT);
	}

	public void setMultiline()
	{
		isMultiline = true;
		editText.setMinLines(4);
		editText.setGravity(GRAVITY_TOP_LEFT);
	}

	public void setMaxLength(int max)
	{
		if (max < 0)
		{
			return;
		}

		// The new array replaces any existing filters on the editor.
		InputFilter[] filters = new InputFilter[1];
		filters[0] = new InputFilter.LengthFilter(max);
		editText.setFilters(filters);

		String text = getText();

		// The length filter only limits new input, so existing text is cut here; max 5 with
		// "abcdefgh" leaves "abcde".
		if (max < text.length())
		{
			text = text.substring(0, max);
			editText.setText(text);
		}
	}

	public void addTextWatcher(TextWatcher tw)
	{
		editText.addTextChangedListener(tw);
	}

	public void removeTextWatcher(TextWatcher tw)
	{
		editText.removeTextChangedListener(tw);
	}

	public void applyState(int[] size)
	{
		int left = size[0];
		int top = size[1];
		int right = size[2];
		int bottom = size[3];
		// The four values are passed as left, top, right and bottom bounds and go to
		// MapLayoutHelper with this layout and inputLayoutParams.
		MapLayoutHelper.applyBounds(size, TextFieldLayout.this, inputLayoutParams);

	}

	public void setAccessibilityText(String text)
	{
		// The content description is set only when sdkVersion is above 3.
		if (KonyMain.sdkVersion > 3)
		{
			editText.setContentDescription(text);
		}
	}

	public void setText(String s)
	{
		CharSequence text = null;

		// hasFocus is true when the editor, as a child, holds focus, so the formatter of the
		// matching style is used.
		if (hasFocus())
		{
			text = (focusedStyle == null) ? null : focusedStyle.formatText(s);
		}
		else
		{
			text = (unfocusedStyle == null) ? null : unfocusedStyle.formatText(s);
		}

		// A missing style or a null formatter result falls back to the raw string.
		text = (text == null) ? s : text;

		editText.setText(text);
		// Moves the cursor to the end of the new text.
		editText.setSelection(editText.getText().length());
	}

	public void setGravity2(int gravity)
	{
		inputLayoutParams.gravity = gravity;
		setGravity(gravity);
	}

	public void setPaddingRect(int[] padding)
	{
		paddingRect = new Rect();
		paddingRect.left = padding[0];
		paddingRect.top = padding[1];
		paddingRect.right = padding[2];
		paddingRect.bottom = padding[3];
	}

	public void setFocusedStyle(DrawableCache focusedStyle)
	{
		this.focusedStyle = focusedStyle;

		// Example: a style with no background of its own that inherits gets defaultBackground; a
		// null style gives null, so applyStyles builds no state list.
		focusedBackground = (focusedStyle == null) ? null
				: focusedStyle.getBackground(true);

		if (focusedBackground == null && focusedStyle != null
				&& focusedStyle.isBackgroundInherited())
		{
			focusedBackground = defaultBackground;
		}
	}

	public void setUnfocusedStyle(final DrawableCache unfocusedStyle)
	{
		this.unfocusedStyle = unfocusedStyle;
		if (unfocusedStyle != null)
		{
			currentBackground = unfocusedStyle.getBackground(true);
			if(currentBackground == null && unfocusedStyle.isBackgroundInherited())
			{
				currentBackground = defaultBackground;
			}
		}
		else
		{
			// Without an unfocused style the editor shows its default background.
			currentBackground = defaultBackground;
		}
	}

	public void refreshAll()
	{
		// Both backgrounds are recomputed because applyStyles may set focusedBackground to null
		// when both are the default.
		setUnfocusedStyle(unfocusedStyle);
		setFocusedStyle(focusedStyle);

		applyStyles();
	}

	public void applyVisibility(int flags)
	{
		setVisibility(flags);
	}

	public void applyStyles()
	{
		boolean paddingOK = false;
		Rect rect = new Rect();

		if (paddingRect != null)
		{
			rect = paddingRect;
			paddingOK = true;
		}
		else
		{
			// getPadding returns true only if the default background defines padding, which is
			// then copied into rect.
			paddingOK = defaultBackground.getPadding(rect);
		}

		if (paddingOK && currentBackground != null
				&& currentBackground instanceof GradientShapeDrawable)
		{
			((GradientShapeDrawable) currentBackground).setPadding(rect);
		}

		if (paddingOK && focusedBackground != null
				&& focusedBackground instanceof GradientShapeDrawable)
		{
			((GradientShapeDrawable) focusedBackground).setPadding(rect);
		}

		// When both states would show the default, the state list is skipped and the editor keeps
		// a single drawable.
		if (currentBackground == defaultBackground
				&& focusedBackground == defaultBackground)
		{
			focusedBackground = null;
		}

		if (focusedBackground != null)
		{
			stateBackground = new StateListDrawable();
			// A StateListDrawable uses the first matching entry, so focus is tested before the
			// disabled and enabled states.
			stateBackground.addState(FOCUSED_STATE_SET, focusedBackground);
			stateBackground.addState(DISABLED_STATE_SET, currentBackground);
			stateBackground.addState(ENABLED_STATE_SET, currentBackground);

			DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) stateBackground
					.getConstantState();
			// A constant size reports the largest child size, so the editor keeps one size when
			// focus switches the drawable.
			dcs.setConstantSize(true);

			editText.setBackgroundDrawable(stateBackground);
		}
		else
		{
			editText.setBackgroundDrawable(currentBackground);
			// Padding is set on the editor only for the default background; GradientShapeDrawable
			// backgrounds got it through setPadding above.
			if (paddingRect != null && currentBackground == defaultBackground)
			{
				editText.setPadding(paddingRect.left, paddingRect.top,
						paddingRect.right, paddingRect.bottom);
			}
		}

		// Text color per state
		int[][] states = new int[][] {
				FOCUSED_STATE_SET, DISABLED_STATE_SET, ENABLED_STATE_SET };
		// Colors follow the order of states: the focused color comes from focusedStyle, else
		// unfocusedStyle, else black; the disabled and enabled colors come from unfocusedStyle or
		// black.
		int[] colors = new int[] {
				(focusedStyle != null) ? focusedStyle.getTextColor()
						: ((unfocusedStyle == null) ? Color.BLACK
								: unfocusedStyle.getTextColor()),
				(unfocusedStyle != null) ? unfocusedStyle.getTextColor()
						: Color.BLACK,
				(unfocusedStyle != null) ? unfocusedStyle.getTextColor()
						: Color.BLACK };

		textColors = new ColorStateList(states, colors);
		editText.setTextColor(textColors);

		// applyStyles reads defaultBackground, so it must not run after release has cleared it.
		updateFocusStyle();
	}

	public void showKeyboard()
	{
		editText.requestFocus();

		class ShowKeyboardTask implements Runnable
		{
			@Override
			public void run()
			{
				InputMethodManager imm = (InputMethodManager) KonyMain
						.getAppContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				// Posting runs this after the focus request; if showSoftInput returns false, the
				// keyboard is toggled instead.
				if (!imm
						.showSoftInput(getEditText(TextFieldLayout.this),
								InputMethodManager.SHOW_FORCED))
				{
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				}
			}
		}

		editText.post(new ShowKeyboardTask());
	}

	public void setSuggestions(LuaTable table)
	{

		// An empty table is ignored, so earlier suggestions remain.
		if (!table.list.isEmpty())
		{
			int size = table.list.size();
			String[] lines = new String[size];

			for (int j = 0; j < size; j++)
			{
				lines[j] = (String) table.list.elementAt(j);
			}

			// first try to add new suggestions
			if (lines.length > 0)
			{
				if (suggestionList == null)
				{
					suggestionList = new ArrayList<String>();
				}
				suggestionList.clear();
				suggestionList.addAll(Arrays.asList(lines));
			}

			if (suggestionAdapter != null)
			{
				// The adapter was built over suggestionList itself and ArrayAdapter.clear empties
				// that list, so items are copied before clearing and refilled from the copy.
				ArrayList<String> items = new ArrayList<String>(suggestionList);
				suggestionAdapter.clear();
				int count = items.size();
				for (int index = 0; index < count; index++)
				{
					suggestionAdapter.add(items.get(index));
				}
			}

			else
			{
				// Building the adapter here casts the editor, so it needs the auto-complete kind.
				suggestionAdapter = new ArrayAdapter<String>(
						KonyMain.getAppContext(),
						android.R.layout.simple_dropdown_item_1line,
						suggestionList);

				((AutoCompleteTextView) editText)
						.setThreshold(suggestThreshold);
				((AutoCompleteTextView) editText)
						.setAdapter(suggestionAdapter);
			}
		}
	}

	/**
	 * Stores the suggestions only; they reach the editor when attachToLayout builds the adapter.
	 */
	public void setSuggestionList(final LuaTable table)
	{
		if (!table.list.isEmpty())
		{
			int size = table.list.size();
			String[] lines = new String[size];
			for (int i = 0; i < size; i++)
			{
				lines[i] = (String) table.list.elementAt(i);
			}

			// first try to add new suggestions
			if (lines.length > 0)
			{
				if (suggestionList == null)
				{
					suggestionList = new ArrayList<String>();
				}
				suggestionList.clear();
				suggestionList.addAll(Arrays.asList(lines));
			}
		}
	}

	public void setInputEnabled(boolean flag)
	{
		editText.setEnabled(flag);
		// Disabling also removes focus; enabling restores touch-mode focus, which
		// setFocusable(false) had cleared.
		editText.setFocusable(flag);

		if (flag)
		{
			editText.setFocusableInTouchMode(flag);
		}
	}

	public void setHintColor(int hintcolor)
	{
		editText.setHintTextColor(hintcolor);
	}

	public void setHint(String s)
	{
		editText.setEllipsize(TextUtils.TruncateAt.END);
		editText.setHint(s);
	}

	public void setMinLinesChecked(final int i)
	{
		if (editText != null)
		{
			editText.setMinLines(i);
		}
	}

	public void setSuggestThreshold(final int i)
	{
		suggestThreshold = i;
	}

	public void setInputTypeByIndex(int i)
	{
		switch (i)
		{
			case 0:
				// Indexes 0–2 replace inputType, discarding bits from setInputMode; other indexes
				// keep the current bits. setMultiline must run first for the multi-line flag to be
				// added.
				inputType = InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD;
				break;
			case 1:
				inputType = InputType.TYPE_CLASS_PHONE;
				break;
			case 2:
				inputType = InputType.TYPE_CLASS_TEXT;
				break;
			default:
		}

		if (isMultiline)
		{
			inputType |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
		}

		editText.setInputType(inputType);
	}

	public void release()
	{
		if (defaultBackground != null)
		{
			// Clearing callbacks keeps the drawables from referencing the views after release.
			defaultBackground.setCallback(null);
		}
		defaultBackground = null;

		if (stateBackground != null)
		{
			stateBackground.setCallback(null);
		}
		stateBackground = null;

		if (currentBackground != null)
		{
			currentBackground.setCallback(null);
		}
		currentBackground = null;

		if (focusedBackground != null)
		{
			focusedBackground.setCallback(null);
		}
		focusedBackground = null;
		editText.setBackgroundDrawable(null);
	}

	@Override
	public void setOnFocusChangeListener(final OnFocusChangeListener listener)
	{
		// The listener goes to the inner editor, so it sees the editor's focus changes, not the
		// layout's.
		editText.setOnFocusChangeListener(listener);
	}

	public void setEditorActionListener(
			final TextView.OnEditorActionListener listener)
	{
		editText.setOnEditorActionListener(listener);
	}

	/**
	 * drawableStateChanged runs on each drawable state change, such as focus, and reruns
	 * updateFocusStyle.
	 */
	public class AutoCompleteField extends AutoCompleteTextView
	{
		public AutoCompleteField(Context context)
		{
			super(context);
		}

		@Override
		public void drawableStateChanged()
		{
			super.drawableStateChanged();
			TextFieldLayout.onEditorStateChanged(TextFieldLayout.this);
		}

		@Override
		public void setTypeface(Typeface face, int style)
		{
			if (style > 0)
			{
				setTypeface(face);
				int face2 = face == null ? 0 : face.getStyle();
				// need holds the requested style bits the face lacks; example: style 3 (bold
				// italic) with a bold face gives need 2, so only the -0.25 skew is applied.
				int need = style & (~face2);

				getPaint().setFakeBoldText((need & 0x01) != 0);
				getPaint().setTextSkewX(
						(need & 0x02) != 0 ? -0.25f : 0.0f);
			}
			else
			{
				// set normal style or clear all styles
				getPaint().setFakeBoldText(false);
				getPaint().setTextSkewX(0);
				setTypeface(face);
			}
		}
	}

	/**
	 * Same focus hook and typeface handling as AutoCompleteField, for the plain editor.
	 */
	public class PlainEditField extends EditText
	{
		public PlainEditField(Context context)
		{
			super(context);
		}

		@Override
		public void drawableStateChanged()
		{
			super.drawableStateChanged();
			TextFieldLayout.onEditorStateChanged(TextFieldLayout.this);
		}

		@Override
		public void setTypeface(Typeface face, int style)
		{
			if (style > 0)
			{
				setTypeface(face);
				int face2 = face == null ? 0 : face.getStyle();
				int need = style & (~face2);

				getPaint().setFakeBoldText((need & 0x01) != 0);
				getPaint().setTextSkewX(
						(need & 0x02) != 0 ? -0.25f : 0.0f);
			}
			else
			{
				// set normal style or clear all styles
				getPaint().setFakeBoldText(false);
				getPaint().setTextSkewX(0);
				setTypeface(face);
			}
		}
	}
}
