package app.tables;

public interface Toggleable
    {
        /**
         * Returns the enabled state of the elements.
         * @return enabled status of the element/widget.
         */
        public boolean isEnabled();
    }
