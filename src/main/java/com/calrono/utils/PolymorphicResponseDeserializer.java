package com.calrono.utils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.calrono.talkmore.model.ExceptionUtil;
import com.calrono.talkmore.utils.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class PolymorphicResponseDeserializer implements JsonDeserializer<Object> {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The named class is considered only when the json is an object that has "@class", and it
        // is used only if it is a subtype of the requested raw type.
        if (json.isJsonObject() && json.getAsJsonObject().has("@class")) {
            Class targetClass = null;
            String className = json.getAsJsonObject().get("@class").getAsString();
            try {
                // Passing false loads the class without running its static initializers.
                Class<?> candidate = Class.forName(className, false,
                        PolymorphicResponseDeserializer.class.getClassLoader());
                Class<?> baseClass = rawType(typeOfT);
                if (baseClass != null && baseClass.isAssignableFrom(candidate)) {
                    // The requested type itself is read below: the context would hand it back to
                    // this deserializer.
                    if (candidate != baseClass) targetClass = candidate;
                } else {
                    Logger.log(Logger.errorTag, "Type " + className + " is not a subtype of " + typeOfT);
                }
            } catch (ClassNotFoundException e) {
                Logger.log(Logger.errorTag, ExceptionUtil.stackTraceToString(e));
            }
            if (targetClass != null) {

                return context.deserialize(json, targetClass);
            }
        }
        // A fresh Gson carries none of the adapters registered with the context.
        return new Gson().fromJson(json, typeOfT);
    }

    private static Class<?> rawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        // Generic types resolve to their raw class. Wildcards, arrays and type variables give
        // null, which rejects any "@class".
        if (type instanceof ParameterizedType) {
            return rawType(((ParameterizedType) type).getRawType());
        }
        return null;
    }
}
