package app.shared.core.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.brand.BrandItem;
import com.ixvirex.adocker.virtual.remote.VBuildInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.util.log.Logger;

/**
 * The device models a clone can be shown as, read from R.raw.brands (BrandItem's JSON keys), so
 * that a clone's fake model ({@link VBuildInfo}, brand and model only) can be shown with the
 * item's display names and device fields again.
 */
public class BrandRepository {

    private static BrandRepository instance;

    private final Gson gson = new Gson();

    private BrandRepository() {
    }

    public static synchronized BrandRepository getInstance() {
        if (instance == null) {
            instance = new BrandRepository();
        }
        return instance;
    }

    /** Fresh items on every call, in the file's order; empty when the file cannot be read. */
    public List<BrandItem> getBrandItems() {
        try (Reader reader = new InputStreamReader(
                ADockerApp.getApp().getResources().openRawResource(R.raw.brands), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, new TypeToken<List<BrandItem>>() { }.getType());
        } catch (IOException e) {
            Logger.error("ADocker", e);
            return new ArrayList<>();
        }
    }

    /**
     * The item with the info's brand and model; one holding just those two when there is none.
     */
    public BrandItem findBrandItem(VBuildInfo info) {
        BrandItem item = new BrandItem(info.brand, info.model);
        List<BrandItem> items = getBrandItems();
        int index = items.indexOf(item);
        return index < 0 ? item : items.get(index);
    }
}
