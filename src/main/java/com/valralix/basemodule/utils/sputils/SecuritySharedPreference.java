/*
 * Wraps a named SharedPreferences file so that every key and value is stored as Base64 of its AES
 * encryption. Reads encrypt the requested key and look it up; this works because AES/ECB turns the
 * same plain key into the same stored text every time. Writes go through SecurityEditor, which
 * first turns each typed value into its String form, and the typed getters parse that text back.
 * String sets store each member encrypted separately.
 */
package com.valralix.basemodule.utils.sputils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * SharedPreferences that store keys and values AES-encrypted (Base64 text), with a key derived
 * from the package name. Every value is stored as the encrypted text of its String form.
 */
public class SecuritySharedPreference implements SharedPreferences {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final SharedPreferences prefs;
    /**
     * AES-128 key made from the first 16 bytes of the SHA-256 hash of the package name, so it is
     * the same on every run of the same app.
     */
    private final SecretKeySpec key;

    public SecuritySharedPreference(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(context.getPackageName().getBytes(UTF8));
            key = new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS5 padding lengthens the input to a multiple of 16 bytes; for example, a 5-byte
            // value becomes 16 bytes, which Base64 turns into 24 characters.
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // Data not written by this class fails here. A padding error becomes
            // IllegalStateException, and text that is not Base64 makes Base64.decode throw
            // IllegalArgumentException.
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), UTF8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The decrypted value of key, or null when it is absent.
     */
    private String getValue(String key) {
        // The file is searched by the encrypted form of the key, so lookups never use the plain
        // key.
        String encrypted = prefs.getString(encrypt(key), null);
        return encrypted == null ? null : decrypt(encrypted);
    }

    @Override
    public Map<String, ?> getAll() {
        Map<String, String> all = new HashMap<>();
        // Only String values are returned, so string sets are left out; each stored key and value
        // is decrypted back to plain text.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                all.put(decrypt(entry.getKey()), decrypt((String) entry.getValue()));
            }
        }
        return all;
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        String value = getValue(key);
        return value == null ? defValue : value;
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        // Decrypts into a new set, so changing the returned set does not touch the stored one.
        Set<String> encrypted = prefs.getStringSet(encrypt(key), null);
        if (encrypted == null) {
            return defValues;
        }
        Set<String> values = new HashSet<>();
        for (String value : encrypted) {
            values.add(decrypt(value));
        }
        return values;
    }

    @Override
    public int getInt(String key, int defValue) {
        String value = getValue(key);
        // The value is the decimal text written by putInt. A value stored through another type,
        // such as "true", makes parseInt throw NumberFormatException.
        return value == null ? defValue : Integer.parseInt(value);
    }

    @Override
    public long getLong(String key, long defValue) {
        String value = getValue(key);
        return value == null ? defValue : Long.parseLong(value);
    }

    @Override
    public float getFloat(String key, float defValue) {
        String value = getValue(key);
        return value == null ? defValue : Float.parseFloat(value);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        String value = getValue(key);
        // parseBoolean gives false for any text other than "true" (ignoring case), so a
        // non-boolean value reads as false instead of failing.
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    @Override
    public boolean contains(String key) {
        // Also true for a key stored as a string set, since both use the same encrypted name.
        return prefs.contains(encrypt(key));
    }

    @Override
    public SecurityEditor edit() {
        return new SecurityEditor();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // Listeners receive the stored, encrypted key names, because the underlying file reports
        // its own keys.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Writes each key and value encrypted into the underlying preferences.
     */
    public class SecurityEditor implements SharedPreferences.Editor {
        /**
         * One underlying editor per edit() call; changes stay pending until commit or apply.
         */
        private final SharedPreferences.Editor editor = prefs.edit();

        private SecurityEditor putValue(String key, Object value) {
            if (value == null) {
                // A null value removes the key, as the platform editor does for a null string.
                editor.remove(encrypt(key));
            } else {
                // String.valueOf turns 42 into "42" and true into "true", which is the text the
                // typed getters parse.
                editor.putString(encrypt(key), encrypt(String.valueOf(value)));
            }
            return this;
        }

        @Override
        public SecurityEditor putString(String key, @Nullable String value) {
            return putValue(key, value);
        }

        @Override
        public SecurityEditor putStringSet(String key, @Nullable Set<String> values) {
            if (values == null) {
                editor.remove(encrypt(key));
                return this;
            }
            Set<String> encrypted = new HashSet<>();
            for (String value : values) {
                // Members are encrypted one by one, and distinct plain members give distinct
                // stored text, so the set size is kept.
                encrypted.add(encrypt(value));
            }
            editor.putStringSet(encrypt(key), encrypted);
            return this;
        }

        @Override
        public SecurityEditor putInt(String key, int value) {
            return putValue(key, value);
        }

        @Override
        public SecurityEditor putLong(String key, long value) {
            return putValue(key, value);
        }

        @Override
        public SecurityEditor putFloat(String key, float value) {
            return putValue(key, value);
        }

        @Override
        public SecurityEditor putBoolean(String key, boolean value) {
            return putValue(key, value);
        }

        @Override
        public SecurityEditor remove(String key) {
            editor.remove(encrypt(key));
            return this;
        }

        @Override
        public SecurityEditor clear() {
            // Clears every entry of the underlying file, including ones not written through this
            // class.
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }
}
