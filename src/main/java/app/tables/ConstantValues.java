package app.tables;

/**
 * The event values handed to PickerListener and EventListener; ConstantsLibrary exports them to
 * scripts as constants.
 */
public enum ConstantValues {
    VALUE_1, VALUE_2, VALUE_3, VALUE_4, VALUE_5
}
