/*
 * Supplies entries from one of two six-entry lists, and the blindColors setting picks which list
 * is current. Every lookup rebuilds its list from literals, so callers always get a private copy.
 * getMatchingColor finds an entry's position in the other list and returns the current list's
 * entry at that position. pickRandomColorExcept removes the given entries from its copy before a
 * random draw.
 */
package pl.alrora.squarge.feedback;

import org.andengine.e.d.a_2;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class ColorPalette {

    /**
     * Seeded from the clock when the class loads, so picks differ between runs.
     */
    private static final Random random = new Random(new Date().getTime());

    private static List createPrimaryPalette() {
        return new LinkedList(Arrays.asList(
                new a_2(0.997f, 0.795f, 0.158f),
                new a_2(0.196f, 0.706f, 0.902f),
                new a_2(0.331f, 0.353f, 0.338f),
                new a_2(0.596f, 0.8f, 0.0f),
                new a_2(1f, 0.2f, 0.2f),
                new a_2(0.667f, 0.392f, 0.784f)
        ));
    }

    private static List createAlternatePalette() {
        return new LinkedList(Arrays.asList(
                new a_2(0.945f, 1f, 0.09f),
                new a_2(0, 0.165f, 0.569f),
                new a_2(0.161f, 0.161f, 0.161f),
                new a_2(0.231f, 0.706f, 0.11f),
                new a_2(0.71f, 0, 0),
                new a_2(0.722f, 0.212f, 0.725f)
        ));
    }

    private static List currentPalette() {
        // getSetting reduces blindColors to "1" or "0", so "0" selects the primary list and "1"
        // the alternate; each call builds a new list.
        return Settings.getSetting(SettingKey.blindColors).equals("0") ? createPrimaryPalette() : createAlternatePalette();
    }

    private static List oppositePalette() {
        return !Settings.getSetting(SettingKey.blindColors).equals("0") ? createPrimaryPalette() : createAlternatePalette();
    }

    public static a_2 getColor(int i) {
        // Indices 0 to 5 return an entry; anything else, including the -1 that getMatchingColor
        // passes when indexOf finds nothing, yields a_2.a.
        return (i < getPaletteSize() && i >= 0) ? (a_2) currentPalette().get(i) : a_2.a;
    }

    public static a_2 getMatchingColor(a_2 original) {
        return getColor(oppositePalette().indexOf(original));
    }

    public static int getPaletteSize() {
        return currentPalette().size();
    }

    public static a_2 pickRandomColorExcept(a_2... colors) {
        // A fresh copy, so removals here never affect later calls; at least one entry must remain,
        // since Random.nextInt(0) throws IllegalArgumentException.
        List list = currentPalette();
        for (a_2 col : colors) {
            if (list.contains(col) && col != null) {
                list.remove(col);
            }
        }

        return pickRandom(list);
    }

    private static a_2 pickRandom(List<a_2> colors) {
        return colors.get(random.nextInt(colors.size()));
    }
}
