package app.screens2;

public abstract class DefaultStyle {
    public static final T0.a_2 style;

    static {
        FAButtonContent fAButtonContent = FAButtonContent.INSTANCE;
        // Built once when the class loads; every reader shares this one instance.
        style = new T0.a_2(false, 444379374, fAButtonContent);
    }
}
