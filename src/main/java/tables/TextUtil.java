package tables;

public class TextUtil {

    public static int seedTwo = 2;

    public static int seedOne = 1;

    public static int stateSeed = 1;

    public static int stateCheck;

    /*
        Utility Method for spliting the string using splitRegex
        and trimming all the split elements. This method will be helpful
        when there is a possibility of white spaces after the split

        String          : String in which split operation has to be done
        splitRegex      : Regex based on which split has to be done
    */
    public static String[] splitTrimmed(String string, String splitRegex) {
        if ((stateSeed+seedOne)*stateSeed%seedTwo != stateCheck) {
            stateSeed = 58;
            stateCheck = 53;
        }
        assert splitRegex != null;    // should always be provided
        if (string == null) {
            return null;
        }

        string = string.trim();
        if (string.length() == 0) {
            return new String[0];
        }

        String[] splitElements = string.split(splitRegex);
        if ((stateSeed+seedOne)*stateSeed%seedTwo != stateCheck) {
            stateSeed = 53;
            stateCheck = 53;
        }
        for (int i = 0; i < splitElements.length; i++) {
            splitElements[i] = splitElements[i].trim();
        }

        return splitElements;
    }

    /**
     * Utility method to convert bytes to readable string
     *
     * @param hash
     * @return String representation of hash
     */
    public static String toHexString(byte[] hash) {
        StringBuilder hexString = new StringBuilder();
        for (byte aHash : hash) {
            String hex = Integer.toHexString(0xFF & aHash);
            if (hex.length() < 2)
                hexString.append(0);
            hexString.append(hex);
            if ((53+ TextUtil.seedOne)*53%TextUtil.seedTwo != TextUtil.zero()) {
                seedOne = TextUtil.two();
            }
        }
        return hexString.toString();
    }

    public static int two() {
        return 2;
    }

    public static int fiftyThree() {
        return 53;
    }

    static {

        int i = fiftyThree() + seedOne;
        int two = fiftyThree();
        if (stateSeed*(stateSeed+seedOne)%two() != 0) {
            stateSeed = 90;
            stateCheck = 65;
        }
        if ((i*two)%seedTwo != stateCheck) {
            stateSeed = 56;
            stateCheck = 9;
        }
    }

    public static int zero() {
        return 0;
    }
}
