package app.tables;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.solvavo.android.KonyMain;

/**
 * Test-automation input on the widget a locator path names: a tap, text entered, replaced, selected,
 * cleared and submitted, a toggle set, a date set, an item picked, and the options menu opened and an item of it clicked. Each runs
 * on the UI thread; the caller waits until it is done.
 */
public final class LogController {

    private LogController() {
    }

    /** Writes each line to the log. */
    public static void logLines(String[] lines) {
        for (String line : lines) {
            com.solvavo.android.KonyApplication.getLogger().log(1, "", line);
        }
    }

    /** Types text into the text field. */
    public static void addTarget(String[] locators, final String text) {
        ArgumentActions.onView(locators, new ArgumentActions.Gesture() {
            @Override
            public void run(View view) {
                if (view instanceof TextView) {
                    ((TextView) view).append(text);
                }
            }
        });
    }

    public static void clearTargets(String[] locators) {
        ArgumentActions.onView(locators, new ArgumentActions.Gesture() {
            @Override
            public void run(View view) {
                if (view instanceof TextView) {
                    ((TextView) view).setText("");
                }
            }
        });
    }

    /** Submits the text field, as the keyboard's done key does. */
    public static void flush(String[] locators) {
        ArgumentActions.onView(locators, new ArgumentActions.Gesture() {
            @Override
            public void run(View view) {
                if (view instanceof TextView) {
                    ((TextView) view).onEditorAction(EditorInfo.IME_ACTION_DONE);
                }
            }
        });
    }

    /** Sets a date picker to month, day and year (month counted from 1). */
    public static void applySort(String[] locators, final int month, final int day, final int year) {
        ArgumentActions.onView(locators, new ArgumentActions.Gesture() {
            @Override
            public void run(View view) {
                if (view instanceof DatePicker) {
                    ((DatePicker) view).updateDate(year, month - 1, day);
                }
            }
        });
    }

    /** Picks the item at index in a list or spinner. */
    public static void process(String[] locators, final int index) {
        ArgumentActions.onView(locators, new ArgumentActions.Gesture() {
            @Override
            public void run(View view) {
                if (view instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view;
                    list.setSelection(index);
                    list.performItemClick(list.getSelectedView(), index, list.getItemIdAtPosition(index));
                }
            }
        });
    }

    /** Taps the widget once. */
    public static void handle(String[] locators) {
        ArgumentActions.performWithCount(locators, 1);
    }

    /** Sets a check box, switch or toggle button on when the value is true, else off. */
    public static void handleWithValue(String[] locators, final Object value) {
        ArgumentActions.onView(locators, new ArgumentActions.Gesture() {
            @Override
            public void run(View view) {
                if (view instanceof CompoundButton) {
                    ((CompoundButton) view).setChecked(LuaUtils.isTruthy(value));
                }
            }
        });
    }

    /** Replaces the text of the text field with the value. */
    public static void recordArguments(String[] locators, final Object value) {
        ArgumentActions.onView(locators, new ArgumentActions.Gesture() {
            @Override
            public void run(View view) {
                if (view instanceof TextView) {
                    ((TextView) view).setText(String.valueOf(value));
                }
            }
        });
    }

    /** Selects the characters from start to end in the text field. */
    public static void recordTableRange(String[] locators, final int start, final int end) {
        ArgumentActions.onView(locators, new ArgumentActions.Gesture() {
            @Override
            public void run(View view) {
                if (view instanceof EditText) {
                    ((EditText) view).setSelection(start, end);
                }
            }
        });
    }

    public static void openMenu() {
        final KonyMain activity = KonyMain.getActContext();
        if (activity != null) {
            ArgumentActions.runAndWait(new Runnable() {
                @Override
                public void run() {
                    activity.openOptionsMenu();
                }
            });
        }
    }

    /** Clicks the shown item whose text is title. */
    public static void clickMenuItem(final String title) {
        final KonyMain activity = KonyMain.getActContext();
        if (activity != null) {
            ArgumentActions.runAndWait(new Runnable() {
                @Override
                public void run() {
                    View item = findText(activity.getWindow().getDecorView(), title);
                    while (item != null && !item.isClickable() && item.getParent() instanceof View) {
                        item = (View) item.getParent();
                    }
                    if (item != null) {
                        item.performClick();
                    }
                }
            });
        }
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
