package app.tables;

/** Converts a script value to a Java type: 0 Boolean, 1 Double, 2 String; null when it does not convert. */
public class DataConversionUtil {

    public static Object convertValue(Object value, int type) {
        switch (type) {
            case 0:
                if (value instanceof Boolean) {
                    return value;
                }
                if ("true".equals(value) || "false".equals(value)) {
                    return Boolean.valueOf((String) value);
                }
                return null;
            case 1:
                if (value instanceof Double) {
                    return value;
                }
                if (value instanceof Number) {
                    return new Double(((Number) value).doubleValue());
                }
                try {
                    return value instanceof String ? new Double(Double.parseDouble((String) value)) : null;
                } catch (NumberFormatException e) {
                    return null;
                }
            case 2:
                return value instanceof String || value instanceof Number || value instanceof Boolean ? value.toString() : null;
            default:
                return null;
        }
    }
}
