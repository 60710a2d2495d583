/*
 * An immutable holder of a clone's disguise values, filled only through its constructors.
 */
package app.data.disguise;

/**
 * A clone's disguise: the icon (encoded image bytes, null for the app's own) and name shown in
 * place of the app's, and the position of the chosen icon among the offered ones.
 */
public class DisguiseInfo {

    private final byte[] icon;
    private final String name;
    private final int index;

    public DisguiseInfo(byte[] icon, String name) {
        // With no index given, the first offered icon, at position 0, is assumed.
        this(icon, name, 0);
    }

    public DisguiseInfo(byte[] icon, String name, int index) {
        this.icon = icon;
        this.name = name;
        this.index = index;
    }

    public byte[] getIcon() {
        // The array itself is returned, so writing into it changes this object's icon bytes.
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
