/*
 * Stores each clone's list of fake VCell cells as one Gson JSON string in the CloneSettings
 * LOCATION preferences, under a key built from the package name, the user id and "cells". The
 * single instance holds no per-clone state, so every read goes back to the preferences and every
 * write replaces the whole list.
 */
package app.core.common.virtual.client.location;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvirex.adocker.virtual.remote.vloc.VCell;

import app.virtual.settings.CloneSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fake cell towers a clone is shown, kept per clone as JSON in SharedPreferences beside its
 * fake location.
 */
public class VirtualCellManager {

    private static final String CELLS = "cells";

    private static VirtualCellManager instance;

    private final Gson gson = new Gson();

    private VirtualCellManager() {
    }

    public static synchronized VirtualCellManager get() {
        if (instance == null) {
            instance = new VirtualCellManager();
        }
        return instance;
    }

    /** The clone's cells, empty when none are set. */
    public List<VCell> getCells(int userId, String packageName) {
        String json = CloneSettings.prefs(CloneSettings.LOCATION)
                .getString(CloneSettings.key(packageName, userId, CELLS), null);
        // When nothing is stored, each call returns a new mutable list, so callers may add to it.
        if (json == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<List<VCell>>() {
        }.getType());
    }

    /** Shows the clone this one cell; null removes its cells. */
    public void setCell(int userId, String packageName, VCell cell) {
        setCells(userId, packageName, cell == null ? null : Collections.singletonList(cell));
    }

    /** Shows the clone these cells; null or an empty list removes them. */
    public void setCells(int userId, String packageName, List<VCell> cells) {
        SharedPreferences.Editor editor = CloneSettings.prefs(CloneSettings.LOCATION).edit();
        String key = CloneSettings.key(packageName, userId, CELLS);
        // An empty list is removed rather than stored as "[]", so getCells gives an empty list in
        // both cases.
        if (cells == null || cells.isEmpty()) {
            editor.remove(key);
        } else {
            editor.putString(key, gson.toJson(cells));
        }
        // apply updates the in-memory preferences at once, so a getCells that follows already sees
        // the change while the disk write finishes later.
        editor.apply();
    }
}
