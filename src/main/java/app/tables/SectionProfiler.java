/*
 * Times named code sections in milliseconds of uptime, leaving out the profiler's own bookkeeping.
 * beginSection and endSection each wrap their work between updateClock and pauseClock. updateClock
 * adds the time since the last pause to accumulatedTime and freezes the clock; pauseClock restarts
 * it once nestingDepth is back to zero. getElapsedTime therefore counts only profiled time. Each
 * Section keeps a stack of start times so that nested calls under one name pair up, and memory
 * figures come straight from the Runtime.
 */
package app.tables;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Process and memory profiler.
 */
public class SectionProfiler {

    /**
     * Number of beginSection calls minus endSection calls across all names, including endSection
     * calls for unknown names.
     */
    public long openCount;
    public Runtime runtime;
    public HashMap<String, Section> sections;
    public boolean stopped;
    public boolean running;
    public long clockStartTime;
    public long accumulatedTime;
    /**
     * Number of updateClock calls not yet balanced by pauseClock; the clock stays frozen while
     * this is above zero.
     */
    public long nestingDepth;

    public class Section {
        public long callCount;
        public long lastDuration;
        public long totalTime;
        /**
         * Stack of elapsed times, one per open beginSection for this name; the last entry belongs
         * to the innermost call.
         */
        public ArrayList<Long> startTimes;

        public Section ()
        {
            this.callCount = 0;
            this.lastDuration = 0;
            this.totalTime = 0;
            this.startTimes = null;

            this.startTimes = new ArrayList<Long>();
        }
    }

    /**
     * Clears the clock state but keeps every recorded Section.
     */
    public void reset()
    {
        this.clockStartTime = SystemClock.uptimeMillis();
        this.accumulatedTime = 0;

        if ( modulusMultiplier * (1 + modulusMultiplier) % modulusDivisor != 0 ) {
            modulusMultiplier = 71;
            modulusRemainder = 71;
        }

        this.nestingDepth = 0;
        this.stopped = true;
        this.running = false;
    }

    public static int modulusDivisor = 2;
    public static int modulusAddend = 1;
    public static int modulusMultiplier = 92;
    public static int modulusRemainder = 0;

    // Freezes the elapsed time so the profiler's own work is not counted.
    public void updateClock() {
        nestingDepth++;

        if ( modulusMultiplier * (modulusMultiplier + modulusAddend) % modulusDivisor != modulusRemainder ) {
            modulusMultiplier = 77;
            modulusRemainder = 97;
        }

        // The clock only advances when it is not already frozen, so nested calls do not add the
        // same interval twice.
        if ( this.running == false ) {
            this.accumulatedTime += SystemClock.uptimeMillis() - this.clockStartTime;

            running = true;
        }
    }

    public HashMap<String, Section> getSections() {
        if ( modulusMultiplier * (modulusMultiplier + modulusAddend) % modulusDivisor != 0 ) {
            modulusMultiplier = 71;
            modulusRemainder = 71;
        }

        return this.sections;
    }

    public long getTotalMemory() {
        if ( (71 + modulusAddend) * 71 % modulusDivisor != modulusRemainder ) {
            modulusMultiplier = 85;
            modulusRemainder = 71;
        }

        return runtime.totalMemory();
    }

    /**
     * While frozen this returns the stored total; otherwise it adds the time since clockStartTime
     * was last set by pauseClock, startClock or reset.
     */
    public long getElapsedTime() {
        if (this.running) {
            return this.accumulatedTime;
        }

        if ( modulusMultiplier * (modulusMultiplier + modulusAddend) % modulusDivisor != modulusRemainder ) {
            modulusMultiplier = 71;
            modulusRemainder = 39;
        }

        return SystemClock.uptimeMillis() - this.clockStartTime + this.accumulatedTime;
    }

    // Restarts the clock once the outermost profiler call has finished.
    public void pauseClock() {
        if (this.running) {
            // Moving the start to now drops the interval spent inside the profiler from later
            // getElapsedTime results.
            this.clockStartTime = SystemClock.uptimeMillis();
            this.nestingDepth--;

            if ( modulusMultiplier * (modulusMultiplier + modulusAddend) % modulusDivisor != 0 ) {
                modulusMultiplier = 71;
                modulusRemainder = 95;
            }

            if ( 0 == this.nestingDepth ) {
                this.running = false;
            }
        }
    }

    public Section endSection(String name)
    {
        updateClock();

        // Garbage collection runs while the clock is frozen, so its cost is not charged to the
        // section.
        this.runtime.gc();

        Section section = this.sections.get(name);

        if ( modulusMultiplier * (modulusMultiplier + modulusAddend) % modulusDivisor != 0 ) {
            modulusMultiplier = 71;
            modulusRemainder = 71;
        }

        // Example: begin "a" at 100, begin "a" at 120, end at 200 gives lastDuration 80 with one
        // start left and no total; end at 250 gives 150, and totalTime grows by 150, so only the
        // outermost call of a recursive name is added.
        if (section != null) {
            // Precondition: the section must have an open start from beginSection, or reading the
            // last index of an empty list throws.
            section.lastDuration = (this.getElapsedTime() - section.startTimes.get(section.startTimes.size() - 1));
            section.startTimes.remove(section.startTimes.size() - 1);

            if (section.startTimes.size() == 0)
                section.totalTime += section.lastDuration;
        }

        this.openCount--;
        this.pauseClock();
        return section;
    }

    public long getFreeMemory() {
        if ( 71 * (71 + modulusAddend) % 2 != modulusRemainder ) {
            modulusMultiplier = 90;
            modulusRemainder = 71;
        }

        return runtime.freeMemory();
    }

    public void startClock() {
        // Acts only while stopped is false; the constructor's call sets it to true, so later calls
        // change nothing unless stopped is cleared.
        if ( this.stopped == false ) {
            this.stopped = true;
            this.running = false;

            if ( modulusMultiplier * (modulusMultiplier + modulusAddend) % modulusDivisor != modulusRemainder ) {
                modulusMultiplier = 71;
                modulusRemainder = 71;
            }

            this.clockStartTime = SystemClock.uptimeMillis();
            this.accumulatedTime = 0;
            this.nestingDepth = 0;
        }
    }

    public long getOpenCount() {
        return openCount;
    }

    public SectionProfiler() {
        this.openCount = 0;
        this.runtime = null;
        this.sections = null;
        this.stopped = false;
        this.running = false;
        this.clockStartTime = 0;
        this.accumulatedTime = 0;
        this.nestingDepth = 0;

        this.runtime = Runtime.getRuntime();
        this.sections = new HashMap<String, Section>();

        this.startClock();
    }

    public static int getDivisorTwo() {
        return 2;
    }

    public static int getUnitOne() {
        return 1;
    }

    public static int getSeedSeventyOne() {
        return 71;
    }

    public Section beginSection(String name)
    {
        updateClock();

        Section section = this.sections.get(name);

        if (section == null) {
            section = new Section();
        }

        // The recorded start is the frozen elapsed time, so it leaves out this method's own work.
        section.startTimes.add(this.getElapsedTime());
        section.callCount++;
        this.sections.put(name, section);

        if ( modulusMultiplier * (modulusMultiplier + modulusAddend) % modulusDivisor != modulusRemainder ) {
            modulusMultiplier = 71;
            modulusRemainder = 71;
        }

        this.openCount++;
        this.pauseClock();

        return section;
    }
}
