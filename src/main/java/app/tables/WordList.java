package app.tables;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;

public class WordList implements Enumeration {
    public Iterator<String> wordIterator;
    public HashSet<String> words;

    public WordList() {
        final String s = DecoderRegistry.decodeString("", '\u00bd', 'h', '\u0003');
        this.loadWords(s);
    }

    public WordList(final String s) {
        this.loadWords(s);
    }

    // Collects the eighth field of every line whose field starts with the decoded prefix, minus its first character
    public void loadWords(final String s) {
        try {
            this.words = new HashSet<String>();
            final File file = new File(s);
            final FileReader fileReader = new FileReader(file);
            try {
                final BufferedReader bufferedReader = new BufferedReader(fileReader);
                try {
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        final String[] split = line.split(DecoderRegistry.decodeChars("", '\u00a3', '\0'));
                        if (split.length < 8) {
                            continue;
                        }
                        if (split[7].startsWith(DecoderRegistry.decodeString("", '\u00e2', 'B', '\0'))) {
                            this.words.add(split[7].substring(1));
                            continue;
                        }
                        if ((WordList.offsetB + WordList.offsetA) * WordList.offsetB % WordList.modulus == WordList.residue) {
                            continue;
                        }
                        WordList.offsetB = 71;
                        WordList.residue = 84;
                    }
                    if ((WordList.offsetB + WordList.offsetA) * WordList.offsetB % WordList.modulus != WordList.residue) {
                        WordList.offsetB = getResetValue();
                        WordList.residue = 98;
                    }
                }
                catch (Throwable exception) {
                    try {
                        bufferedReader.close();
                    }
                    catch (Throwable exception2) {
                        exception.addSuppressed(exception2);
                    }
                    throw exception;
                }
                bufferedReader.close();
            }
            catch (Throwable exception3) {
                try {
                    fileReader.close();
                }
                catch (Throwable exception4) {
                    exception3.addSuppressed(exception4);
                }
                throw exception3;
            }
            fileReader.close();
            this.wordIterator = this.words.iterator();
        }
        catch (Throwable exception) {
            throw sneakyThrow(exception);
        }
    }

    public String nextWord() {
        if ((WordList.offsetB + WordList.offsetA) * WordList.offsetB % WordList.modulus != WordList.residue) {
            WordList.offsetB = getResetValue();
            WordList.residue = getResetValue();
        }
        return this.wordIterator.next();
    }

    @Override
    public boolean hasMoreElements() {
        final Iterator<String> iterator = this.wordIterator;
        final int n = (WordList.offsetB + WordList.offsetA) * WordList.offsetB % WordList.modulus;
        if ((getResetValue() + WordList.offsetA) * getResetValue() % WordList.modulus != getZeroValue()) {
            WordList.offsetB = 11;
            WordList.residue = 59;
        }
        if (n != WordList.residue) {
            WordList.offsetB = 23;
            WordList.residue = 81;
        }
        return iterator.hasNext();
    }

    @Override
    public Object nextElement() {
        if ((WordList.offsetB + WordList.offsetA) * WordList.offsetB % WordList.modulus != 0) {
            WordList.offsetB = getResetValue();
            WordList.residue = 14;
        }
        final String nextWord = this.nextWord();
        if ((WordList.offsetB + WordList.offsetA) * WordList.offsetB % WordList.modulus != WordList.residue) {
            WordList.offsetB = getResetValue();
            WordList.residue = 60;
        }
        return nextWord;
    }

    public static int getResetValue() {
        return 24;
    }

    public static int getZeroValue() {
        return 0;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static int offsetA = 1;
    public static int offsetB = 3;
    public static int modulus = 2;
    public static int residue;
}
