package com.calrono.talkmore.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonHelper {
    /**
     * Builds a fresh builder and Gson on every call. The pretty flag only decides whether setPrettyPrinting()
     * is applied before create().
     */
    public static Gson createGson(boolean pretty) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Money is written through its own adapter
        gsonBuilder.registerTypeAdapter(Money.class, new MoneyBuilder());

        Gson gson = pretty ? gsonBuilder.setPrettyPrinting().create() : gsonBuilder.create();
        return gson;
    }

    /**
     * Each call builds its own Gson through createGson.
     */
    public static String toJson(Plan plan, boolean pretty) {
        Gson gson = createGson(pretty);

        return gson.toJson(plan);
    }
}
