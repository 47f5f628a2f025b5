/*
 * Holds one layout length: the raw value, a fallback, a type code, a weight and a parsed float
 * magnitude with a unit code. The float-weight constructors run parseValue, which turns numbers,
 * EmptyHolder and strings into parsedValue and unit. The boolean constructors skip parsing and
 * only turn the four nil forms into null.
 */
package app.tables;

import com.solvavo.vm.JSNull;
import com.solvavo.vm.JSUndefined;
import com.solvavo.vm.LuaNil;

public class LengthValue {
    /**
     * Never assigned in the static block, so it keeps Java's default of 0.
     */
    public static int UNIT_AUTO;
    public static int UNIT_DP;
    public static int UNIT_EM;
    public static int UNIT_NONE;
    public static int UNIT_PERCENT;
    public static int UNIT_PIXELS;
    public Object fallback;
    public Object value;
    public float parsedValue;
    public int type;
    public int unit;
    public float weight;

    static {
        LengthValue.UNIT_DP = 2;
        LengthValue.UNIT_PERCENT = 3;
        LengthValue.UNIT_EM = 4;
        LengthValue.UNIT_NONE = 255;
        LengthValue.UNIT_PIXELS = 1;
    }

    public LengthValue(final int type, final Object value, final Object fallback) {
        this(type, value, fallback, 0.0f);
    }

    public LengthValue(final int type, final Object value, final Object fallback, final float weight) {
        // Set to NaN before parsing. Nil-like input, the special double, or a string whose number
        // fails to convert therefore leave NaN rather than 0.
        this.parsedValue = Float.NaN;
        this.parseValue(value);
        this.value = value;
        this.fallback = fallback;
        this.type = type;
        this.weight = weight;
    }

    public LengthValue(final int type, final Object value, final Object fallback, final boolean flag) {
        this(type, value, fallback, flag, 0.0f);
    }

    public LengthValue(final int type, final Object value, final Object fallback, final boolean flag, final float weight) {
        // This path never parses. The magnitude stays 0 and the unit stays UNIT_AUTO whatever the
        // input.
        this.parsedValue = 0.0f;
        this.unit = LengthValue.UNIT_AUTO;
        Object resolved;
        if (value != null && value != LuaNil.nil && value != JSNull.jsNull && value != JSUndefined.jsUndefined) {
            resolved = value;
        }
        else {
            resolved = null;
        }
        this.value = resolved;
        this.fallback = fallback;
        this.type = type;
        this.weight = weight;
    }

    private void parseValue(final Object value) {
        parse: {
            if (value == null || value == LuaNil.nil || value == JSNull.jsNull || value == JSUndefined.jsUndefined) {
                break parse;
            }
            Float parsedValue;
            if (value instanceof Double) {
                // this exact double is treated as "no value"
                if ((double)value != 9.221120237041091E18) {
                    // The ArgConverter result is cast to Double before it is narrowed to float.
                    parsedValue = ((Double)ArgConverter.convert(value, 1)).floatValue();
                }
                else {
                    break parse;
                }
            }
            else if (value instanceof Float) {
                parsedValue = (Float)value;
            }
            else {
                if (value instanceof Integer) {
                    parsedValue = (float)(int)value;
                }
                else {
                    if (value instanceof EmptyHolder) {
                        parsedValue = 0.0f;
                    }
                    else {
                        // Any value that is not a Double, Float, Integer or EmptyHolder is cast to
                        // String here, so other types throw ClassCastException.
                        final String lowerCase = ((String)value).toLowerCase();
                        int unit;
                        if (lowerCase.equalsIgnoreCase("")) {
                            unit = LengthValue.UNIT_PIXELS;
                        }
                        else if (lowerCase.endsWith("")) {
                            // This branch drops two trailing characters before converting. If
                            // ArgConverter returns null, parsedValue stays NaN but the unit is
                            // still set.
                            final Object converted = ArgConverter.convert(lowerCase.substring(0, lowerCase.length() - 2), 1);
                            if (converted != null) {
                                this.parsedValue = ((Double)converted).floatValue();
                            }
                            unit = LengthValue.UNIT_DP;
                        }
                        else if (lowerCase.endsWith("%")) {
                            // When a string such as "50%" reaches this branch, "50" converts to
                            // 50.0, giving parsedValue 50.0f with UNIT_PERCENT (3).
                            final Object converted = ArgConverter.convert(lowerCase.substring(0, lowerCase.length() - 1), 1);
                            if (converted != null) {
                                this.parsedValue = ((Double)converted).floatValue();
                            }
                            unit = LengthValue.UNIT_PERCENT;
                        }
                        else if (lowerCase.endsWith("")) {
                            final Object converted = ArgConverter.convert(lowerCase.substring(0, lowerCase.length() - 2), 1);
                            if (converted != null) {
                                this.parsedValue = ((Double)converted).floatValue();
                            }
                            unit = LengthValue.UNIT_EM;
                        }
                        else {
                            final Object converted = ArgConverter.convert(lowerCase, 1);
                            if (converted != null) {
                                this.parsedValue = ((Double)converted).floatValue();
                            }
                            unit = LengthValue.UNIT_AUTO;
                        }
                        this.unit = unit;
                        // Returning keeps the unit chosen above. Falling through would overwrite
                        // it with UNIT_AUTO.
                        return;
                    }
                }
            }
            this.parsedValue = parsedValue;
        }
        // Numeric inputs reach this line after storing their magnitude. Nil-like input and the
        // special double reach it through break, with parsedValue left at NaN.
        this.unit = LengthValue.UNIT_AUTO;
    }
}
