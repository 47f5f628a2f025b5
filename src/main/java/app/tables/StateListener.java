package app.tables;

/** A started request thread as the script holds it: it can be cancelled (reset). */
public interface StateListener {
    void reset();

    void setCallback(ScriptLauncher launcher);

    void onIndexChanged(int index);

    void onComplete();
}
