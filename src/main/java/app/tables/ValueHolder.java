/*
 * Contract for an object with a start, pause, stop and reset lifecycle, state checks for enabled,
 * active, running and paused, and integer settings for mode, priority, level, delay, count and
 * offset.
 */
package app.tables;

public interface ValueHolder {
	public void start();

	public void pauseTimer();

	public void stop();

	public void reset();

	public void setMode(int mode);
	
	public int getMode();
	
	public void setPriority(int priority);
	
	public void setLevel(int width);
	
	public boolean isEnabled();
	
	public boolean isActive();
	
	public boolean isRunning();

	public boolean isPaused();

	public int getLevel();

	public void setDelay(int delay);
	
	public int getDelay();
	
	public void setCount(int count);
	
	public void setOffset(int offset);
	
	public int getOffset();
	
	/**
	 * Modes are plain ints 0 to 7; setMode takes any int.
	 */
	public static final int MODE_ZERO = 0;
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;
	public static final int MODE_FOUR = 4;
	public static final int MODE_FIVE = 5;
	public static final int MODE_SIX = 6;
	public static final int MODE_SEVEN= 7;
}
