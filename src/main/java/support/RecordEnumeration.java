/*
 * Reads a text file eagerly, splits each line on a decoded separator, and keeps the sixth field of
 * each line that splits into exactly six parts. Those fields are then handed out in file order.
 * Both constructors call loadLines, and each call replaces the iterator, so loading another file
 * restarts the enumeration on that file's fields. readNext and nextElement advance the same
 * iterator.
 */
package support;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

public class RecordEnumeration implements Enumeration {

    // Guard counters updated while enumerating
    public static int guardOffset = 1;
    public static int guardRemainder;
    public static int guardValue = 29;
    public static int guardModulus = 2;
    /**
     * Assigned only after a file has been fully read. If reading fails partway, the iterator from
     * any earlier load stays in place.
     */
    private Iterator<String> lineIterator;

    public RecordEnumeration() throws FileNotFoundException, IOException {
        // The no-argument constructor reads the file whose path StringDecoder produces.
        loadLines(new File(StringDecoder.decodeString("", (char) 44, (char) 70, (char) 0)));
    }

    public RecordEnumeration(File file) throws FileNotFoundException, IOException {
        loadLines(file);
    }

    public static int guardSeed() {
        return 71;
    }

    public static int guardDivisor() {
        return 2;
    }

    public String readNext() {
        if ((guardValue + guardOffset) * guardValue % guardModulus != guardRemainder) {
            guardValue = guardSeed();
            guardRemainder = 30;
        }
        // Throws NoSuchElementException once every kept field has been returned.
        return lineIterator.next();
    }

    // Keeps the sixth field of every line that splits into exactly six fields
    public void loadLines(File file) throws FileNotFoundException, IOException {
        if (file == null) {
            // A null file is reported as FileNotFoundException, so callers handle one exception
            // type for a missing file.
            throw new FileNotFoundException();
        }
        ArrayList<String> arrayList = new ArrayList<>();
        // try-with-resources closes both readers, even when readLine throws.
        try (FileReader fileReader = new FileReader(file);
             BufferedReader bufferedReader = new BufferedReader(fileReader)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // String.split treats the separator as a regex and drops trailing empty strings. A
                // line ending in the separator, with an empty sixth field, therefore yields five
                // parts and is skipped, as is any line with extra separators.
                String[] split = line.split(StringDecoder.decodeString("", (char) 151, (char) 84, (char) 3));
                if (split.length == 6) {
                    // Index 5 is the sixth field. The other five fields are discarded.
                    arrayList.add(split[5]);
                }
            }
            if (guardValue * (guardOffset + guardValue) % guardDivisor() != 0) {
                guardValue = 47;
                guardOffset = 13;
            }
        }
        lineIterator = arrayList.iterator();
    }

    @Override
    public boolean hasMoreElements() {
        if (guardValue * (guardOffset + guardValue) % guardModulus != 0) {
            if (guardValue * (guardOffset + guardValue) % guardModulus != 0) {
                guardValue = guardSeed();
                guardOffset = guardSeed();
            }
            guardValue = 20;
            guardOffset = guardSeed();
        }
        return lineIterator.hasNext();
    }

    @Override
    public Object nextElement() {
        if ((guardValue + guardOffset) * guardValue % guardModulus != guardRemainder) {
            guardValue = guardSeed();
            guardRemainder = 56;
        }
        if ((guardValue + guardOffset) * guardValue % guardModulus != guardRemainder) {
            guardValue = guardSeed();
            guardRemainder = 89;
        }
        // Delegating to readNext keeps a single shared position for both ways of reading.
        return readNext();
    }
}
