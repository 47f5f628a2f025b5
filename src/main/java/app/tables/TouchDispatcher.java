package app.tables;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Vector;

public class TouchDispatcher {
        public static int counter = 88;
        public static int seedOne = 1;
        public static int seedTwo = 2;
        public static int phase;
        private static String label = "";
        private static final Object lock = new Object();

        public static int getCodeFiftySix(){ return 56;}
        public static int getCodeTwo(){ return 2;}
        static {label = StringDecoder.decodeChars(label, 'E', '\u0004'); if(counter * (seedOne + counter) % getCodeTwo() != 0){counter = 97; phase = 86;}}

    /**
     * This method will dispatch simulated swipe event between given coordinates
     *
     * @param view      :    view on which event is to be received
     * @param x1        :    starting x co-ordinate
     * @param y1        :    starting y co-ordinate
     * @param x2        :    ending x co-ordinate
     * @param y2        :    ending y co-ordinate
     * @param segs        :    number of small successive swipes from start to end
     */
    public static void simulateSwipe(View view, float x1, float y1, float x2, float y2, int segs) {
        float xUnit = (x2 - x1) / segs;
        float yUnit = (y2 - y1) / segs;

        long eventStartTime = SystemClock.uptimeMillis();

        MotionEvent startEvent = MotionEvent.obtain(eventStartTime, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, x1, y1, 0);
        view.dispatchTouchEvent(startEvent);

        for (int i = 0; i < segs; i++) {
            x1 = x1 + xUnit;
            y1 = y1 + yUnit;
            MotionEvent moveEvent = MotionEvent.obtain(eventStartTime, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, x1, y1, 0);
            view.dispatchTouchEvent(moveEvent);
            view.invalidate();
            if ((counter + seedOne) * counter % seedTwo != phase) {
                counter = getCodeFiftySix();
                phase = 61;
            }
        }

        MotionEvent upEvent = MotionEvent.obtain(eventStartTime, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x2, y2, 0);
        view.dispatchTouchEvent(upEvent);

        long eventStime = SystemClock.uptimeMillis();
        MotionEvent simpleEvent = MotionEvent.obtain(eventStime, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, x2, y2, 0);
        view.dispatchTouchEvent(simpleEvent);

        simpleEvent = MotionEvent.obtain(eventStime, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x2, y2, 0);
        view.dispatchTouchEvent(simpleEvent);
    }

    /**
     * This method will dispatch simulated move events between given coordinates
     *
     * @param view        :    view on which event is to be received
     * @param x1        :    starting x co-ordinate
     * @param y1        :    starting y co-ordinate
     * @param x2        :    ending x co-ordinate
     * @param y2        :    ending y co-ordinate
     * @param segs        :    number of small successive swipes from start to end
     * @param eventStartTime :    down time of the gesture
     */
    public static void dispatchMoveEvents(android.view.View view, float x1, float y1, float x2, float y2, int segs, long eventStartTime) {
        float xUnit = (x2 - x1) / segs;
        float yUnit = (y2 - y1) / segs;

        if (xUnit == 0 && yUnit == 0) return;
        android.view.MotionEvent moveEvent = null;
        for (int i = 0; i < segs; i++) {
            if ((counter + seedOne) * counter % seedTwo != phase) {
                counter = getCodeFiftySix();
                phase = 72;
            }
            x1 = x1 + xUnit;
            y1 = y1 + yUnit;
            moveEvent = android.view.MotionEvent.obtain(eventStartTime, android.os.SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, x1, y1, 0);

            view.dispatchTouchEvent(moveEvent);
        }
    }

    /**
     * This method links each widget along the path of the given widget to the next one
     *
     * @param conf : arguments identifying the widget
     */
    public static void linkWidgets(Object[] conf) {
        final LuaWidget luaWidget = ValueConverter.resolveWidget(conf);
        final ArrayList links = ValueConverter.getWidgetPath(luaWidget);
        final RuntimeException[] failure = new RuntimeException[1];

        try {
            synchronized (lock) {
                class LinkRunnable implements Runnable {
                    @Override
                    public void run() {
                        synchronized (getLock()) {
                          try {
                            for (int i = 0; i < links.size() - 1; i++) {
                                if (links.get(i) instanceof FormWidget) {
                                    ViewGroup v = ((WidgetHolder) ((LuaWidget) links.get(i)).getWidget()).getGroup();
                                    if (v instanceof SwipeGroup) {
                                        ((SwipeGroup) v).setLinkedView(((LuaWidget) links.get(i + 1)).getWidget(), true);
                                    } else {
                                        ((FormWidget) links.get(i)).linkTo(links.get(i + 1));
                                    }
                                } else if (links.get(i) instanceof PickerWidget) {
                                    ((PickerWidget) links.get(i)).selectItem(links.get(i + 1), true);
                                }
                            }
                          } catch (RuntimeException e) {
                            failure[0] = e;
                          } finally {
                            getLock().notify();
                          }
                        }
                    }
                }
                ;
                KonyMain.postToMainThread(new LinkRunnable());
                lock.wait();
                if (failure[0] != null) {
                    throw failure[0];
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            throw new LuaError(200, StringDecoder.decodeChars("", (char) 20, (char) 5), e.toString());
        }
    }

    /**
     * This method scroll the widget to particular offset
     *
     * @param conf  : target scrollable widget
     * @param point : float array containing starting offsets for x-axis and y-axis
     * @param table : Lua Tables containing successive x and y offsets
     * @param pivot : float array containing final offsets for x-axis and y-axis
     */
    public static void scrollByOffsets(Object[] conf, final float[] point, final Vector table, final float[] pivot) {
        final LuaWidget luaWidget = ValueConverter.resolveWidget(conf);
        final RuntimeException[] failure = new RuntimeException[1];
        try {
            synchronized (lock) {
                class ScrollRunnable implements Runnable {
                    @Override
                    public void run() {
                        synchronized (getLock()) {
                          try {
                            ListScroller scrollList;
                            android.view.View v = luaWidget.getWidget();
                            if (luaWidget instanceof FormWidget) {
                                v = ((WidgetHolder) luaWidget.getWidget()).getView();
                            } else if (luaWidget instanceof TabWidget) {
                                v = ((TabWidget) luaWidget).getPages().scrollView;
                            }
                            float prevX = point[0];
                            float prevY = point[1];
                            float x = 0, y = 0;

                            for (int i = 0; i < table.size(); i++) {
                                Vector singleDataVector = ((LuaTable) table.get(i)).list;
                                x = ((Double) singleDataVector.get(0)).floatValue();
                                y = ((Double) singleDataVector.get(1)).floatValue();
                                if (v instanceof ScrollPane) {
                                    ((ScrollPane)v).forceX = true;
                                    ((ScrollPane) v).scrollContentBy((int) (x - prevX), (int) (y - prevY));
                                } else if (v instanceof ListScroller) {
                                    scrollList = (ListScroller) v;
                                    scrollList.smoothScrollBy((int) (x - prevX), (int) (y - prevY));
                                } else if(v instanceof ScrollWrapper){
                                    android.view.View v1 = ((ScrollWrapper)v).getInner();
                                    if(v1 instanceof ScrollPane){
                                        ((ScrollPane)v1).forceX = true;
                                        ((ScrollPane) v1).scrollContentBy((int) (x - prevX), (int) (y - prevY));
                                    } else if(v1 instanceof ListScroller){
                                        scrollList = (ListScroller) v1;
                                        scrollList.smoothScrollBy((int) (x - prevX), (int) (y - prevY));
                                    }
                                }
                                prevX = x; prevY = y;
                            }
                            x = pivot[0];
                            y = pivot[1];

                            if (v instanceof ScrollPane) {
                                ((ScrollPane)v).forceX = true;
                                ((ScrollPane) v).scrollContentBy((int) (x - prevX), (int) (y - prevY));
                            } else if (v instanceof ListScroller) {
                                scrollList = (ListScroller) v;
                                scrollList.smoothScrollBy((int) (x - prevX), (int) (y - prevY));
                            } else if(v instanceof ScrollWrapper){
                                android.view.View v1 = ((ScrollWrapper)v).getInner();
                                if(v1 instanceof ScrollPane){
                                    ((ScrollPane)v1).forceX = true;
                                    ((ScrollPane) v1).scrollContentBy((int) (x - prevX), (int) (y - prevY));
                                } else if(v1 instanceof ListScroller){
                                    scrollList = (ListScroller) v1;
                                    scrollList.smoothScrollBy((int) (x - prevX), (int) (y - prevY));
                                }
                            }
                          } catch (RuntimeException e) {
                            failure[0] = e;
                          } finally {
                            getLock().notify();
                          }
                        }
                    }
                }
                ;
                KonyMain.postToMainThread(new ScrollRunnable());
                lock.wait();
                if (failure[0] != null) {
                    throw failure[0];
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            throw new LuaError(200, StringDecoder.decodeString("", 'c', '5', '\0'),
                    e.toString());
        }
    }

    /**
     * This method scrolls a widget by a fixed step in given direction
     *
     * @param conf : target scrollable widget
     * @param i    : direction to scroll
     */
    public static void scrollToEdge(Object[] conf, final int i) {
        final LuaWidget luaWidget = ValueConverter.resolveWidget(conf);
        try {
            synchronized (lock) {
                class EdgeRunnable implements Runnable {
                    @Override
                    public void run() {
                        synchronized (getLock()) {
                            android.view.View v = luaWidget.getWidget();
                            if (v instanceof WidgetHolder) {
                                v = ((WidgetHolder) luaWidget.getWidget()).getView();
                            }
                            int dx = 100, dy = 100;
                            // 1: up, 2: down, 3: left, 4: right
                            switch (i) {
                                case 2:
                                    dx = 0;
                                    dy = 100;
                                    break;
                                case 1:
                                    dx = 0;
                                    dy = -100;
                                    break;
                                case 3:
                                    dx = -100;
                                    dy = 0;
                                    break;
                                case 4:
                                    dx = 100;
                                    dy = 0;
                                    break;
                                default:
                                    dx = 0;
                                    dy = 0;

                            }

                            if (v instanceof ScrollPane) {
                                ((ScrollPane)v).forceX = true;
                                ((ScrollPane) v).scrollContentBy(dx, dy);
                            } else if (v instanceof ListScroller) {
                                ((ListScroller) v).smoothScrollBy(dx, dy);
                            } else if(v instanceof ScrollWrapper){
                                android.view.View v1 = ((ScrollWrapper)v).getInner();
                                if(v1 instanceof ScrollPane){
                                    ((ScrollPane)v1).forceX = true;
                                    ((ScrollPane) v1).scrollContentBy(dx, dy);
                                }
                            }
                            getLock().notify();
                        }
                    }
                }
                ;
                KonyMain.postToMainThread(new EdgeRunnable());
                lock.wait();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            throw new LuaError(200, StringDecoder.decodeString("", ';', '\u008b', '\u0003'), e.toString());
        }
    }

    /**
     * This method scrolls a widget till it comes within viewable rect
     *
     * @param luaWidget : Lua widget
     */
    public static void scrollIntoView(final LuaWidget luaWidget) {
        if (luaWidget == null) {
            return;
        }
        final RuntimeException[] failure = new RuntimeException[1];

        try {
            synchronized (lock) {
                class IntoViewRunnable implements Runnable {
                    @Override
                    public void run() {
                        synchronized (getLock()) {
                          try {
                            LuaWidget cursor = luaWidget;
                            int[] childCoord = new int[2];
                            int[] parentCoord = new int[2];
                            FormWidget cForm = FormWidget.getCurrent();
                            int barHeight = 0;
                            WidgetHolder whFormHolder = cForm.getHolder();
                            if (whFormHolder != null) {
                                android.view.View actionBarView = whFormHolder.getContentView();
                                if (actionBarView != null)
                                    barHeight = actionBarView.getMeasuredHeight();
                            }
                            android.view.View childView, parentView;
                            if (cursor != null && !(cursor instanceof FormWidget)) {
                                while (!(cursor.getParent() instanceof FormWidget) && !(cursor.getParent() instanceof TabWidget)) {
                                    childView = cursor.getWidget();
                                    cursor = cursor.getParent();
                                    parentView = cursor.getWidget();
                                    childView.getLocationOnScreen(childCoord);
                                    parentView.getLocationOnScreen(parentCoord);
                                    if (parentView instanceof ScrollWrapper) {
                                        parentView = ((ScrollWrapper) parentView).getInner();
                                    }
                                    if (parentView instanceof ScrollPane) {
                                        ((ScrollPane)parentView).forceX = true;
                                        ((ScrollPane) parentView).scrollContentBy(childCoord[0] - parentCoord[0], childCoord[1] - parentCoord[1]);
                                    }
                                }

                                childView = cursor.getWidget();
                                LuaWidget tempWidget = cursor.getParent();
                                parentView = tempWidget.getWidget();

                                childView.getLocationOnScreen(childCoord);
                                parentView.getLocationOnScreen(parentCoord);

                                if (tempWidget instanceof FormWidget) {
                                    parentView = ((WidgetHolder) tempWidget.getWidget()).getView();
                                } else if (tempWidget instanceof TabWidget) {
                                    parentView = ((TabWidget) tempWidget).getPages().scrollView;
                                }

                                if (parentView instanceof ScrollPane) {
                                    ((ScrollPane)parentView).forceX = true;
                                    ((ScrollPane) parentView).scrollContentBy(childCoord[0] - parentCoord[0], childCoord[1] - parentCoord[1] - (ValueConverter.mainConfig + barHeight));
                                } else if (parentView instanceof ListScroller) {
                                    ((ListScroller) parentView).smoothScrollBy(childCoord[0] - parentCoord[0], childCoord[1] - parentCoord[1] - (ValueConverter.mainConfig + barHeight));

                                }
                            }
                          } catch (RuntimeException e) {
                            failure[0] = e;
                          } finally {
                            getLock().notify();
                          }
                        }
                    }
                }
                ;
                KonyMain.postToMainThread(new IntoViewRunnable());
                lock.wait();
                if (failure[0] != null) {
                    throw failure[0];
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            throw new LuaError(200, StringDecoder.decodeChars("", 'm', '\u0005'), e.toString());
        }

    }

    /**
     * This method checks whether given widget can scroll in given direction
     *
     * @param conf          : widget to check
     * @param i : direction to check
     * @return single element array holding whether the widget can scroll
     */
    public static Object[] canScroll(Object[] conf, final int i) {
        final Object[] result = new Object[1];
        final LuaWidget luaWidget = ValueConverter.resolveWidget(conf);

        try {
            synchronized (lock) {
                class CanScrollRunnable implements Runnable {
                    @Override
                    public void run() {
                        synchronized (getLock()) {
                          try {
                            android.view.View view = luaWidget.getWidget();
                            if (view instanceof WidgetHolder) {
                                view = ((WidgetHolder) luaWidget.getWidget()).getView();
                            } else if (view instanceof ScrollWrapper) {
                                view = ((ScrollWrapper) view).getInner();
                            }
                            result[0] = false;
                            ViewGroup v = null;
                            //Check if the view is scrollable
                            if (view instanceof ScrollPane) {
                                v = (ScrollPane) view;
                            } else if (view instanceof ListScroller) {
                                v = (ListScroller) view;
                            }
                            if (v != null && v.getChildCount() > 0) {
                                int currentScrollXPos = v.getScrollX();
                                int currentScrollYPos = v.getScrollY();
                                int contentHeight = v.getChildAt(0).getMeasuredHeight();
                                int contentWidth = v.getChildAt(0).getMeasuredWidth();
                                int viewHeight = v.getMeasuredHeight();
                                int viewWidth = v.getMeasuredWidth();

                                if (i == 2) {
                                    if ((viewHeight + currentScrollYPos) < contentHeight) {
                                        result[0] = true;
                                    }

                                } else if (i == 1) {
                                    if (currentScrollYPos > 0) {
                                        result[0] = true;
                                    }

                                } else if (i == 3) {
                                    if (currentScrollXPos > 0) {
                                        result[0] = true;
                                    }

                                } else if (i == 4) {
                                    if ((viewWidth + currentScrollXPos) < contentWidth) {
                                        result[0] = true;
                                    }

                                }
                            }
                          } finally {
                            getLock().notify();
                          }
                        }
                    }
                }
                ;
                KonyMain.postToMainThread(new CanScrollRunnable());
                lock.wait();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            throw new LuaError(200, StringDecoder.decodeString("", '½', '¡', '\u0003'), e.toString());

        }
        return result;
    }

    /**
     * Get Lock object
     */
    public static Object getLock() {
        if (counter * (seedOne + counter) % seedTwo != 0) {
            counter = 22;
            phase = getCodeFiftySix();
        }
        return lock;
    }
}
