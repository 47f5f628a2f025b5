/*
 * Shows a list of key/value ComboItem entries as an Android Spinner that sits inside its own
 * LinearLayout container, and styles both the closed view and the drop-down rows from
 * DrawableCache skins. initViews creates the container, two sets of layout params and a
 * ComboAdapter. The adapter reuses row views through ViewHolder tags, and each time it binds a row
 * it reads the spinner's gravity, padding, single-line and ellipsize settings. Size and gravity
 * setters change containerParams and spinnerParams, which take effect when attach adds the spinner
 * to the container, and again on reloadLayout. Text colors are cached in textColors and rebuilt
 * lazily after setNormalSkin or setItemSkin clears them.
 */
package app.tables;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.util.ArrayList;

/**
 * Class implementing combo box (spinner)
 */
public class ComboBox extends Spinner implements NamedWidget
{

	/**
	 * Modes accepted by setEllipsizeMode and setDropDownEllipsize; any value outside START..END is
	 * ignored, and elipsizeForMode turns the rest into TruncateAt values.
	 */
	public static final int ELLIPSIZE_START = 0;
	public static final int	ELLIPSIZE_MIDDLE = 1;
	public static final int ELLIPSIZE_END = 2;

	public static final int GRAVITY_TOP_LEFT = 0x33;
	public static final int GRAVITY_TOP_CENTER = 0x31;
	public static final int GRAVITY_TOP_RIGHT = Gravity.TOP | Gravity.RIGHT;
	public static final int GRAVITY_TOP_END = 0x53;

	public static final int GRAVITY_CENTER_VERTICAL_LEFT = 0x13;
	public static final int GRAVITY_CENTER = Gravity.CENTER;
	public static final int GRAVITY_RIGHT_CENTER = 0x15;
	public static final int GRAVITY_END_CENTER = 0x35;

	public static final int GRAVITY_FILL = 0x55;

	/**
	 * Wrapper layout that attach puts the spinner into; getContainer exposes it, and the
	 * visibility setters can hide it together with the spinner.
	 */
	private LinearLayout container = null;
	private float weight = 0;
	private ArrayAdapter<ComboItem> adapter = null;
	/**
	 * Changed by setWidthPx, setHeightPx, setWeight, setFullWidth and setContainerGravity; attach
	 * and reloadLayout apply it to the container.
	 */
	private LinearLayout.LayoutParams containerParams = null;
	/**
	 * Params that attach uses when it adds the spinner to the container; setFullWidth and
	 * setFullHeight change them.
	 */
	private LinearLayout.LayoutParams spinnerParams = null;
	/**
	 * Spinner backgrounds: setSkin fills normalBackground and setDropDownSkin fills
	 * focusedBackground; applyDefaultBackground loads a bundled nine-patch only for the ones still
	 * null.
	 */
	private Drawable normalBackground;
	private Drawable focusedBackground;
	private Drawable dropdownBackground;
	private StateListDrawable stateBackground;
	/**
	 * Cached by applyItemSkin; set to null whenever the normal or item skin changes, so the next
	 * styling pass rebuilds it with the new text colors.
	 */
	private ColorStateList textColors;
	/**
	 * Each distinct drop-down row view the adapter has handed out, listed once; created in the
	 * adapter constructor and emptied by release and clearAdapters.
	 */
	public ArrayList<View> dropDownViews;
	public boolean attached = false;
	private Context context = null;
	/**
	 * itemSkin styles pressed or selected text and row backgrounds, itemSkin2 holds the drop-down
	 * skin from setDropDownSkin, and normalSkin covers the plain state.
	 */
	private DrawableCache itemSkin = null;
	private DrawableCache itemSkin2 = null;
	private DrawableCache normalSkin = null;
	private DrawableCache skin;
	private int gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
	private boolean fullHeight;
	private Drawable backgroundDrawable;
	/**
	 * Four padding values copied in by setPaddingValues and used to adjust the height in
	 * setContainerMinHeight.
	 */
	private int[] padding = { 0, 0, 0, 0};
	/**
	 * Stays null until setPaddingRect is called; after that the adapter applies it to the
	 * closed-view text on every bind.
	 */
	private Rect paddingRect = null;

	/**
	 * A TruncateAt mode is used only while its single-line flag is true; otherwise the *Normal
	 * value, taken from the TextView when its first row view was created, is put back.
	 */
	public boolean singleLine = false;
	public boolean dropDownSingleLine = false;
	public TruncateAt ellipsize = TruncateAt.END;
	public TruncateAt dropDownEllipsize = TruncateAt.END;
	public TruncateAt ellipsizeNormal = null;
	public TruncateAt dropDownEllipsizeNormal = null;

	/**
	 * A negated attribute matches any state in which enabled is absent, so this set stands for
	 * "disabled" in the state lists and color lists below.
	 */
	private static final int[] disabledSkin = new int[]
	{
		-android.R.attr.state_enabled,
	};

	/**
	 * selectByKey looks items up by key; value is the text the adapter shows.
	 */
	public static class ComboItem
	{
		public String key;
		public String value;
		/**
		 * Starts empty, so drop-down rows get an empty description; rows are removed from
		 * accessibility only when this is set to null.
		 */
		public String contentDescription = "";

		public ComboItem(String key, String value)
		{
			this.key = key;
			this.value = value;
		}

		public void setContentDescription(String contentDescription) {
			this.contentDescription = contentDescription;
		}

		@Override
		public String toString()
		{
			return value.toString();
		}
	}


	public static final String TAG = "KonyComboBox";

	/**
	 * Binds both the closed spinner view and the drop-down rows using the framework spinner
	 * layouts, finding the label through android.R.id.text1.
	 */
	private class ComboAdapter extends ArrayAdapter<ComboItem>
	{
		public Context context;

		public ComboAdapter(Context context)
		{
			super(context, android.R.layout.simple_spinner_item);
			this.context = context;
			// Each new adapter starts a fresh list of tracked drop-down views.
			dropDownViews = new ArrayList<View>();

		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;

			// Setup done once per new row: the holder is stored as the tag so that recycled rows
			// skip findViewById and the background work.
			if (convertView == null)
			{
				convertView = super.getDropDownView(position, convertView, parent);
				holder = new ViewHolder();
				holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
				holder.textView.setGravity(ComboBox.getGravity(ComboBox.this));
				holder.textView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
				// Saves the layout's own ellipsize so it can be restored when single-line mode is
				// off.
				ComboBox.this.dropDownEllipsizeNormal = holder.textView.getEllipsize();
				convertView.setTag(holder);
				// Row backgrounds are built once per holder; later skin changes do not rebuild
				// them for rows that already exist.
				ComboBox.this.applyBackground(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			holder.textView.setText(((ComboItem) ComboBox.getAdapter(ComboBox.this).getItem(position)).value);
			// Single-line and ellipsize are set again on every bind because the flags may have
			// changed since the view was created.
			holder.textView.setSingleLine(dropDownSingleLine);
			holder.textView.setEllipsize(dropDownSingleLine ? dropDownEllipsize : dropDownEllipsizeNormal);

			applyTextStyle(ComboBox.this, holder.textView, false);

			// The contains check keeps a recycled row from being listed twice; it scans the whole
			// list each time.
			if (!dropDownViews.contains(convertView))
			{
				dropDownViews.add(convertView);
			}

			ComboItem item = (ComboItem) ComboBox.getAdapter(ComboBox.this).getItem(position);

			// A null description hides the row from accessibility; setImportantForAccessibility
			// exists only from API 16, so older versions are left unchanged.
			if(item.contentDescription != null) {
				convertView.setContentDescription(item.contentDescription);
			} else {
				if (KonyMain.sdkVersion >= 16) {
					convertView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
				}
			}

			return convertView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;

			if (convertView == null)
			{
				convertView = super.getView(position, convertView, parent);
				holder = new ViewHolder();
				holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
				holder.textView.setGravity(ComboBox.getGravity(ComboBox.this));

				// Unlike drop-down rows, the closed view is styled only when it is created; after
				// that drawableStateChanged restyles the selected view.
				applyTextStyle(ComboBox.this, holder.textView, false);

				ComboBox.this.ellipsizeNormal = holder.textView.getEllipsize();
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			if(ComboBox.getPaddingRect(ComboBox.this) != null)
			{
				holder.textView.setPadding(ComboBox.getPaddingRect(ComboBox.this).left, 
										   ComboBox.getPaddingRect(ComboBox.this).top,
										   ComboBox.getPaddingRect(ComboBox.this).right,
										   ComboBox.getPaddingRect(ComboBox.this).bottom);
			}

			holder.textView.setText(((ComboItem) ComboBox.getAdapter(ComboBox.this).getItem(position)).value);
			holder.textView.setSingleLine(singleLine);
			holder.textView.setEllipsize(singleLine ? ellipsize : ellipsizeNormal);

			return convertView;
		}
	}

	/**
	 * Keeps each row's text view and drawables, so applyBackground creates each drawable at most
	 * once per row.
	 */
	public class ViewHolder
	{
		public TextView textView;
		public Drawable defaultDrawable;
		public Drawable normalBackground;
		public StateListDrawable stateDrawable;
	}

	public ComboBox(Context context)
	{
		super(context);
		this.context = context;
		initViews();
	}

	public ComboBox(Context context, int mode)
	{
		super(context, mode);
		this.context = context;
		initViews();
	}

	/**
	 * Shared by both constructors; the container and the spinner both start as WRAP_CONTENT in
	 * each direction.
	 */
	private void initViews()
	{
		container = new LinearLayout(context);

		containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		spinnerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		adapter = new ComboAdapter(context);
		// Drop-down rows use the framework dropdown item layout, while the closed view keeps
		// simple_spinner_item from the adapter constructor.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.setAdapter(adapter);
	}

	@Override
	public String getName()
	{
		return "KonyComboBox";
	}

	/**
	 * Scans the items in order with equals; if keys repeat, the first match is chosen. When
	 * nothing matches, including an empty adapter, the selection stays as it was, the miss is
	 * logged and false is returned. Example: with keys "a","b", selectByKey("b") selects index 1.
	 */
	public boolean selectByKey(String value)
	{
		boolean found = false;
		int index = 0;

		for (index = 0; index < adapter.getCount(); index++)
		{
			if (adapter.getItem(index).key.equals(value))
			{
				found = true;
				break;
			}
		}
		if (found)
			super.setSelection(index);
		else
			KonyApplication.getLogger().log(3, "KonyComboBox", "ComboBox: key not found - " + value);

		return found;
	}

	/**
	 * Items are appended to the current contents and null entries are skipped, so calling this
	 * twice adds both arrays; a null array adds nothing.
	 */
	public void setItems(ComboItem[] items)
	{
		this.setAdapter(adapter);

		if (items != null)
		{
			for (int index = 0; index < items.length; index++)
			{
				if (items[index] != null)
					adapter.add(items[index]);
			}
		}
	}

	/**
	 * Sets the width on the container params and as the spinner's minimum width.
	 */
	public void setWidthPx(int width)
	{
		containerParams.width = width;
		this.setMinimumWidth(width);
	}

	public void setHeightPx(int height)
	{
		containerParams.height = height;
		this.setMinimumHeight(height);
	}

	/**
	 * Width 0 together with a weight lets the parent LinearLayout share out the space; this
	 * replaces any width set earlier by setWidthPx or setFullWidth.
	 */
	public void setWeight(float weight)
	{
		containerParams.width = 0;
		containerParams.weight = weight;
	}

	/**
	 * Stored for rows created later; only the currently selected view is updated now, and
	 * drop-down rows that already exist keep the gravity they were given at creation.
	 */
	public void setTextGravity(int gravity)
	{
		this.gravity = gravity;

		TextView textView = (TextView)getSelectedView();
		if(textView != null)
			textView.setGravity(this.gravity);
	}

	/**
	 * Also toggles clickability and the selected text view, so its color list switches to the gray
	 * disabled entry.
	 */
	public void setEnabledState(boolean isEnabled)
	{
		super.setEnabled(isEnabled);
		super.setClickable(isEnabled);

		TextView textView = (TextView)getSelectedView();
		if(textView != null)
			textView.setEnabled(isEnabled);
	}

	public void setContainerGravity(int gravity)
	{
		containerParams.gravity = gravity;
		container.setGravity(gravity);
	}

	public ArrayAdapter<ComboItem> getItemAdapter()
	{
		return adapter;
	}

	public void setItemSkin(DrawableCache itemSkin)
	{
		this.itemSkin = itemSkin;
		textColors = null;
	}

	public DrawableCache getItemSkin()
	{
		return itemSkin;
	}

	public void setDropDownSkin(DrawableCache itemSkin)
	{
		this.itemSkin2 = itemSkin;
		focusedBackground = itemSkin2 != null ? itemSkin2.createDrawable(true) : null;
	}

	public void setDropDownSingleLine(boolean dropDownSingleLine)
	{
		this.dropDownSingleLine = dropDownSingleLine;
	}

	/**
	 * ColorStateList takes the first state set that matches, so selected and pressed are checked
	 * before plain enabled. Pressed and selected use the item skin's text color, falling back to
	 * the normal color. For example, with only a normal skin every enabled state gets its color
	 * and disabled gets gray.
	 */
	private void applyItemSkin(TextView textView, boolean isPressed)
	{
		if (textColors == null)
		{
			int selectedColor = normalSkin != null ? normalSkin.getTextColor() : (int) 0xff000000;
			int pressedColor = itemSkin != null ? itemSkin.getTextColor() : selectedColor;

			int[][] colorStates = new int[][]
				{
				ENABLED_SELECTED_STATE_SET,
				PRESSED_ENABLED_STATE_SET,
				disabledSkin,
				ENABLED_STATE_SET
			};

			int[] colors = new int[]
			{
				pressedColor,
				pressedColor,
				Color.GRAY,
				selectedColor
			};

			textColors = new ColorStateList(colorStates, colors);
		}

		textView.setTextColor(textColors);

		// pressed uses the item skin, otherwise the normal skin
		DrawableCache drawCache = (isPressed && itemSkin != null) ? itemSkin : normalSkin;
		if (drawCache != null) drawCache.applyTo(textView);
		else DrawableCache.applyDefault(textView, false);
	}

	/**
	 * Restyles the selected view on each state change and passes isSelected() as the pressed flag,
	 * so the item skin applies while the spinner is selected.
	 */
	@Override
	public void drawableStateChanged()
	{
		super.drawableStateChanged();

		TextView textView = (TextView)getSelectedView();

		if (textView != null)
		{
			applyItemSkin(textView, isSelected());
		}
	}

	/**
	 * Both sets of params change, so a full-width spinner also fills a full-width container.
	 */
	public void setFullWidth(boolean isFull)
	{
		containerParams.width = isFull ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
		spinnerParams.width = isFull ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
	}
	/**
	 * Only the spinner height changes; the flag also turns setContainerMinHeight on or off.
	 */
	public void setFullHeight(boolean isFullHeight)
	{
		spinnerParams.height = isFullHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
		fullHeight = isFullHeight;
	}

	/**
	 * An Android view can have only one parent, so the attached flag stops a second addView; after
	 * that, changes to the container layout need reloadLayout.
	 */
	public void attach()
	{
		if (attached == true)
		{
			return;
		}

		container.addView(this, spinnerParams);
		applyDefaultBackground();
		container.setLayoutParams(containerParams);

		attached = true;
	}

	/**
	 * Three cases: with neither skin the row has no background; with only the normal skin it gets
	 * that drawable directly; with an item skin it gets a state list that shows the item drawable
	 * when selected or pressed and the normal one otherwise.
	 */
	public void applyBackground(ViewHolder viewHolder)
	{
		boolean stNrm = false;
		boolean stFcs = false;

		if (viewHolder.normalBackground == null && normalSkin != null)
			viewHolder.normalBackground = normalSkin.createDrawable(true);

		if (viewHolder.defaultDrawable == null && itemSkin != null)
			viewHolder.defaultDrawable = itemSkin.createDrawable(true);

		stNrm = (viewHolder.normalBackground == null);
		stFcs = (viewHolder.defaultDrawable == null);

		if ( stFcs && stNrm ) {
			viewHolder.textView.setBackgroundDrawable(null);
			return;
		}

		if (stNrm == false && stFcs) {
			if (viewHolder.normalBackground instanceof GradientShapeDrawable) ((GradientShapeDrawable) viewHolder.normalBackground).setPaddingEnabled(false);
			viewHolder.textView.setBackgroundDrawable(viewHolder.normalBackground);
			return;
		}

		if (stFcs == false) {
			if (stNrm) {
				// With no normal skin, the non-pressed states still need a drawable to go in the
				// state list.
				viewHolder.normalBackground = new GradientShapeDrawable((int) 0);
			}
			if (viewHolder.normalBackground instanceof GradientShapeDrawable) ((GradientShapeDrawable) viewHolder.normalBackground).setPaddingEnabled(false);
			if (viewHolder.defaultDrawable instanceof GradientShapeDrawable) ((GradientShapeDrawable) viewHolder.defaultDrawable).setPaddingEnabled(false);

			// The state list is built only once per holder, so later drawable changes for this row
			// are not picked up.
			if (viewHolder.stateDrawable == null) {
				viewHolder.stateDrawable = new StateListDrawable();
				viewHolder.stateDrawable.addState(SELECTED_STATE_SET, viewHolder.defaultDrawable);
				viewHolder.stateDrawable.addState(PRESSED_ENABLED_STATE_SET, viewHolder.defaultDrawable);
				viewHolder.stateDrawable.addState(disabledSkin, viewHolder.normalBackground);
				viewHolder.stateDrawable.addState(ENABLED_STATE_SET, viewHolder.normalBackground);
			}
			viewHolder.textView.setBackgroundDrawable(viewHolder.stateDrawable);
		}
	}

	/**
	 * Builds a new state list on each call: focused or pressed shows focusedBackground, and
	 * disabled or plain enabled shows normalBackground.
	 */
	public void applyDefaultBackground()
	{
		if (focusedBackground == null)
			focusedBackground = KonyMain.getActContext().getImageDrawable("combo_box_focus_skin.9.png");

		if (normalBackground == null)
			normalBackground = KonyMain.getActContext().getImageDrawable("combo_box_normal_skin.9.png");

		stateBackground = new StateListDrawable();

		stateBackground.addState(ENABLED_FOCUSED_STATE_SET, focusedBackground);
		stateBackground.addState(PRESSED_ENABLED_STATE_SET, focusedBackground);
		stateBackground.addState(disabledSkin, normalBackground);
		stateBackground.addState(ENABLED_STATE_SET, normalBackground);

		setBackgroundDrawable(stateBackground);
	}

	/**
	 * The new drawable appears only at the next applyDefaultBackground, from attach or
	 * reloadLayout; a null skin keeps the previous normalBackground.
	 */
	public void setSkin(DrawableCache skin)
	{
		this.skin = skin;

		if (this.skin != null)
		{
			this.normalBackground = this.skin.createDrawable(true);
		}
	}

	public void setNormalSkin(DrawableCache normalSkin)
	{
		this.normalSkin = normalSkin;
		textColors = null;
	}

	/**
	 * Passes the current skins back to their setters only so that textColors is cleared and
	 * rebuilt on the next styling pass.
	 */
	public void refresh()
	{
		setNormalSkin(normalSkin);
		setItemSkin(itemSkin);
	}

	/**
	 * Out-of-range modes are ignored. The selected view is updated right away only in single-line
	 * mode; for example mode 1 gives MIDDLE.
	 */
	public void setEllipsizeMode(int tickerMode)
	{
		if (tickerMode < ELLIPSIZE_START || tickerMode > ELLIPSIZE_END) return;
		ellipsize = elipsizeForMode(tickerMode);

		if (singleLine)
		{
			TextView textView = (TextView)getSelectedView();
			if (textView != null)
				textView.setEllipsize(ellipsize);
		}
	}

	public void setDropDownEllipsize(int tickerMode)
	{
		if (tickerMode < ELLIPSIZE_START || tickerMode > ELLIPSIZE_END) return;
		dropDownEllipsize = elipsizeForMode(tickerMode);
	}

	public static Rect getPaddingRect(ComboBox thisComboBox) {
		return thisComboBox.paddingRect;
	}

	/**
	 * Needs at least four entries; they are copied into this widget's own array, so later changes
	 * to the caller's array have no effect here.
	 */
	public void setPaddingValues(int [] padding) {

		for (int i = 0; i < 4; i++) {
			this.padding[i] = padding[i];
		}

		MapLayoutHelper.applyPaddingValues(this.padding, container, containerParams);
	}

	/**
	 * The END default applies only to modes outside the three cases, and both callers already
	 * reject those.
	 */
	private TruncateAt elipsizeForMode(int tickerMode)
	{
		TruncateAt	trun = TruncateAt.END;
		switch (tickerMode)
		{
			case ELLIPSIZE_START:
			{
				trun = TruncateAt.START;
				break;
			}
			case ELLIPSIZE_END:
			{
				trun = TruncateAt.END;
				break;
			}
			case ELLIPSIZE_MIDDLE:
			{
				trun = TruncateAt.MIDDLE;
				break;
			}
		}
		return trun;
	}

	/**
	 * Static accessors through which the adapter reads this widget's state.
	 */
	public static int getGravity(ComboBox thisComboBox) {
		return thisComboBox.gravity;
	}

	public static ArrayAdapter getAdapter(ComboBox comboBox) {
		return comboBox.adapter;
	}

	public static void applyTextStyle(ComboBox thisComboBox, TextView view, boolean pressed) {
		thisComboBox.applyItemSkin(view, pressed);
	}

	/**
	 * Updates the selected view right away; other rows pick up the change on their next bind.
	 */
	public void setSingleLine(boolean singleLine)
	{
		this.singleLine = singleLine;
		TextView textView = (TextView)getSelectedView();
		if (textView != null)
		{
			textView.setSingleLine(this.singleLine);
			textView.setEllipsize(this.singleLine ? ellipsize : ellipsizeNormal);
		}
	}

	/**
	 * Expects entries in left, top, right, bottom order and also sets the spinner's own padding.
	 */
	public void setPaddingRect(int[] prbvs) {
		paddingRect = new Rect();
		paddingRect.left = prbvs[0];
		paddingRect.top = prbvs[1];
		paddingRect.right = prbvs[2];
		paddingRect.bottom = prbvs[3];

		setPadding(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom);
	}

	public DrawableCache getNormalSkin() {
		return normalSkin;
	}

	/**
	 * false hides the container with GONE, so it takes up no space in the layout.
	 */
	public void setContainerVisibility(boolean visibility) {
		container.setVisibility(visibility ? View.VISIBLE : View.GONE);
	}

	public void setPromptText(String text) 	{

		this.setPrompt(text);
	}

	public View getContainer() {
		return container;
	}

	public void setVisibilityAll(int visibility) {
		this.setVisibility(visibility);
		container.setVisibility(visibility);
	}

	/**
	 * Clearing the drawable callbacks keeps them from holding a reference to this view. After this
	 * call dropDownViews is null and the adapter is empty.
	 */
	public void release() {
		if (dropDownViews != null) {
			dropDownViews.clear();
			dropDownViews = null;
		}

		if (stateBackground != null) {
			stateBackground.setCallback(null);
		}

		stateBackground = null;

		if (focusedBackground != null) {
			focusedBackground.setCallback(null);
		}

		DrawableCache.recycleDrawable(focusedBackground);

		if (normalBackground != null) {
			normalBackground.setCallback(null);
		}

		DrawableCache.recycleDrawable(normalBackground);

		this.setBackgroundDrawable(null);
		adapter.clear();

	}

	public void notifyDataChanged() {
		adapter.notifyDataSetChanged();
	}

	public void clearAdapters() {
		adapter.clear();
		dropDownViews.clear();
	}

	/**
	 * Rebuilds the background, which picks up setSkin or setDropDownSkin changes, and applies the
	 * container params again.
	 */
	public void reloadLayout() {
		applyDefaultBackground();
		container.setLayoutParams(containerParams);
	}

	/**
	 * A null description hides the spinner from accessibility on API 16 and up; older versions,
	 * which lack that call, get an empty description.
	 */
	public void setDescription(String description) {
		if (description != null) {
			this.setContentDescription(description);
			if (KonyMain.sdkVersion >= 16) {
				this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
			}
		} else {
			if (KonyMain.sdkVersion >= 16) {
				this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
			} else {
				this.setContentDescription("");
			}
		}
	}

	/**
	 * Does nothing unless setFullHeight(true) was called. The height is adjusted for the stored
	 * padding, and the container is changed and laid out again only when the spinner's measured
	 * height differs.
	 */
	public void setContainerMinHeight(int minHeight) {
		if(!fullHeight) {
			return;
		}

		int height = minHeight;
		if (padding != null) {
			height = MapLayoutHelper.adjustHeight(minHeight, padding);
		}
		if(this.getMeasuredHeight() != height) {
			container.setMinimumHeight(height);
			container.requestLayout();
		}
	}
}
