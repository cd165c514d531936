/*
 * Carries the nine arguments of a player settings screen (screen type, audio and caption choices,
 * quality, aspect ratio, a default-settings flag and a bitrate list) in one string-keyed HashMap.
 * It moves them between that map, an Android Bundle and an AndroidX SavedStateHandle. fromBundle
 * and fromSavedStateHandle read each key, fill absent keys with defaults and reject null for the
 * two non-null arguments. toBundle and toSavedStateHandle write every key back, using the same
 * defaults for any that are absent. The nested Builder fills its own map, build() copies it into a
 * new instance, and the typed getters cast the stored values back.
 */
package co.quarevio.spectartv.ui.live.settings;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import co.quarevio.spectartv.player.ExoAudio;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Implements the Navigation NavArgs interface so instances can serve as a destination's argument
 * holder; every argument lives in the single map field below.
 */
public class PlayerSettingsFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name, holding enum-typed values, arrays, Strings, a Boolean or
     * null. The key strings must match exactly across every reader and writer in this class,
     * because a mismatch makes containsKey miss and the default be used instead.
     */
    private final HashMap arguments;

    /**
     * Starts empty; only the two static factories call it, and each then puts all nine keys.
     */
    private PlayerSettingsFragmentArgs() {
        arguments = new HashMap();
    }

    /**
     * Copies the Builder's map so later setter calls on that Builder do not change this instance;
     * the HashMap copy is shallow, so arrays are still shared with the Builder.
     */
    private PlayerSettingsFragmentArgs(HashMap hashMap) {
        arguments = new HashMap(hashMap);
    }

    /**
     * Reads the arguments one key at a time. For a key absent from the bundle it stores the
     * default (MAIN, ORIGINAL, false or null), so the result always holds all nine keys. A key
     * that is present but null throws IllegalArgumentException for screenType and defaultAspect,
     * while the other seven accept null.
     */
    public static PlayerSettingsFragmentArgs fromBundle(Bundle bundle) {
        PlayerSettingsFragmentArgs playerSettingsFragmentArgs = new PlayerSettingsFragmentArgs();
        // Sets the class loader before any get call so that classes defined by the app can be
        // resolved when the bundle's stored values are unmarshalled.
        bundle.setClassLoader(PlayerSettingsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("screenType")) {
            // The assignability test depends only on the class, so the same branch is taken on
            // every call. bundle.get returns whichever form was stored, and the cast throws
            // ClassCastException if the stored object has another type.
            if (Parcelable.class.isAssignableFrom(PlayerSettings.PlayerSettingsScreen.class) || Serializable.class.isAssignableFrom(PlayerSettings.PlayerSettingsScreen.class)) {
                PlayerSettings.PlayerSettingsScreen playerSettingsScreen = (PlayerSettings.PlayerSettingsScreen) bundle.get("screenType");
                if (playerSettingsScreen != null) {
                    playerSettingsFragmentArgs.arguments.put("screenType", playerSettingsScreen);
                } else {
                    throw new IllegalArgumentException("Argument \"screenType\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(PlayerSettings.PlayerSettingsScreen.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing key is not an error: the screen type falls back to MAIN.
            playerSettingsFragmentArgs.arguments.put("screenType", PlayerSettings.PlayerSettingsScreen.MAIN);
        }
        if (bundle.containsKey("audioList")) {
            // getParcelableArray is declared to return Parcelable[], so the elements are copied
            // into a new array of the element type the getter casts to. For three stored elements,
            // a new ExoAudio[3] is made and indices 0 to 2 are copied. System.arraycopy throws
            // ArrayStoreException if any element is not an ExoAudio.
            Parcelable[] parcelableArray = bundle.getParcelableArray("audioList");
            ExoAudio[] exoAudioArr = null;
            if (parcelableArray != null) {
                exoAudioArr = new ExoAudio[parcelableArray.length];
                System.arraycopy(parcelableArray, 0, exoAudioArr, 0, parcelableArray.length);
            }
            // A stored null array and an absent key both end up as a stored null, so getAudioList
            // cannot tell them apart.
            playerSettingsFragmentArgs.arguments.put("audioList", exoAudioArr);
        } else {
            playerSettingsFragmentArgs.arguments.put("audioList", null);
        }
        if (bundle.containsKey("defaultAudio")) {
            // Bundle.getString returns null both for a null value and for a value of another type,
            // and either way null is stored.
            String string = bundle.getString("defaultAudio");
            playerSettingsFragmentArgs.arguments.put("defaultAudio", string);
        } else {
            playerSettingsFragmentArgs.arguments.put("defaultAudio", null);
        }
        // Same nullable-String handling as defaultAudio: an absent key and a null value give the
        // same result.
        if (bundle.containsKey("defaultCaption")) {
            String string2 = bundle.getString("defaultCaption");
            playerSettingsFragmentArgs.arguments.put("defaultCaption", string2);
        } else {
            playerSettingsFragmentArgs.arguments.put("defaultCaption", null);
        }
        // Unlike the two Parcelable arrays, a String[] needs no element copy, because
        // getStringArray already returns that type.
        if (bundle.containsKey("captionList")) {
            playerSettingsFragmentArgs.arguments.put("captionList", bundle.getStringArray("captionList"));
        } else {
            playerSettingsFragmentArgs.arguments.put("captionList", null);
        }
        if (bundle.containsKey("defaultQuality")) {
            String string3 = bundle.getString("defaultQuality");
            playerSettingsFragmentArgs.arguments.put("defaultQuality", string3);
        } else {
            playerSettingsFragmentArgs.arguments.put("defaultQuality", null);
        }
        // Same pattern as screenType: ORIGINAL when absent, IllegalArgumentException when present
        // but null.
        if (bundle.containsKey("defaultAspect")) {
            if (Parcelable.class.isAssignableFrom(PlayerSettings.AspectRatio.class) || Serializable.class.isAssignableFrom(PlayerSettings.AspectRatio.class)) {
                PlayerSettings.AspectRatio aspectRatio = (PlayerSettings.AspectRatio) bundle.get("defaultAspect");
                if (aspectRatio != null) {
                    playerSettingsFragmentArgs.arguments.put("defaultAspect", aspectRatio);
                } else {
                    throw new IllegalArgumentException("Argument \"defaultAspect\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(PlayerSettings.AspectRatio.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            playerSettingsFragmentArgs.arguments.put("defaultAspect", PlayerSettings.AspectRatio.ORIGINAL);
        }
        // Bundle.getBoolean returns false both for a stored false and for a value of another type,
        // so only a real true value sets the flag.
        if (bundle.containsKey("isDefaultSettings")) {
            playerSettingsFragmentArgs.arguments.put("isDefaultSettings", Boolean.valueOf(bundle.getBoolean("isDefaultSettings")));
        } else {
            playerSettingsFragmentArgs.arguments.put("isDefaultSettings", Boolean.valueOf(false));
        }
        // Same element copy as for audioList, into a PlayerSettings.Bitrate[]. A two-element array
        // yields a new array of length 2 holding both references unchanged.
        if (bundle.containsKey("bitrateList")) {
            Parcelable[] parcelableArray2 = bundle.getParcelableArray("bitrateList");
            PlayerSettings.Bitrate[] bitrateArr = null;
            if (parcelableArray2 != null) {
                bitrateArr = new PlayerSettings.Bitrate[parcelableArray2.length];
                System.arraycopy(parcelableArray2, 0, bitrateArr, 0, parcelableArray2.length);
            }
            playerSettingsFragmentArgs.arguments.put("bitrateList", bitrateArr);
        } else {
            playerSettingsFragmentArgs.arguments.put("bitrateList", null);
        }
        return playerSettingsFragmentArgs;
    }

    /**
     * Mirrors fromBundle for a SavedStateHandle, with identical defaults and null checks. It casts
     * each stored value directly with no element copy, so values under the array keys must already
     * have the exact array types or ClassCastException is thrown.
     */
    @NonNull
    public static PlayerSettingsFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        PlayerSettingsFragmentArgs playerSettingsFragmentArgs = new PlayerSettingsFragmentArgs();
        // contains checks only for the key; a key set to null still counts, which is why the value
        // is tested for null after the get.
        if (savedStateHandle.contains("screenType")) {
            PlayerSettings.PlayerSettingsScreen playerSettingsScreen = (PlayerSettings.PlayerSettingsScreen) savedStateHandle.get("screenType");
            if (playerSettingsScreen != null) {
                playerSettingsFragmentArgs.arguments.put("screenType", playerSettingsScreen);
            } else {
                throw new IllegalArgumentException("Argument \"screenType\" is marked as non-null but was passed a null value.");
            }
        } else {
            playerSettingsFragmentArgs.arguments.put("screenType", PlayerSettings.PlayerSettingsScreen.MAIN);
        }
        if (savedStateHandle.contains("audioList")) {
            playerSettingsFragmentArgs.arguments.put("audioList", (ExoAudio[]) savedStateHandle.get("audioList"));
        } else {
            playerSettingsFragmentArgs.arguments.put("audioList", null);
        }
        if (savedStateHandle.contains("defaultAudio")) {
            playerSettingsFragmentArgs.arguments.put("defaultAudio", (String) savedStateHandle.get("defaultAudio"));
        } else {
            playerSettingsFragmentArgs.arguments.put("defaultAudio", null);
        }
        if (savedStateHandle.contains("defaultCaption")) {
            playerSettingsFragmentArgs.arguments.put("defaultCaption", (String) savedStateHandle.get("defaultCaption"));
        } else {
            playerSettingsFragmentArgs.arguments.put("defaultCaption", null);
        }
        if (savedStateHandle.contains("captionList")) {
            playerSettingsFragmentArgs.arguments.put("captionList", (String[]) savedStateHandle.get("captionList"));
        } else {
            playerSettingsFragmentArgs.arguments.put("captionList", null);
        }
        if (savedStateHandle.contains("defaultQuality")) {
            playerSettingsFragmentArgs.arguments.put("defaultQuality", (String) savedStateHandle.get("defaultQuality"));
        } else {
            playerSettingsFragmentArgs.arguments.put("defaultQuality", null);
        }
        if (savedStateHandle.contains("defaultAspect")) {
            PlayerSettings.AspectRatio aspectRatio = (PlayerSettings.AspectRatio) savedStateHandle.get("defaultAspect");
            if (aspectRatio != null) {
                playerSettingsFragmentArgs.arguments.put("defaultAspect", aspectRatio);
            } else {
                throw new IllegalArgumentException("Argument \"defaultAspect\" is marked as non-null but was passed a null value.");
            }
        } else {
            playerSettingsFragmentArgs.arguments.put("defaultAspect", PlayerSettings.AspectRatio.ORIGINAL);
        }
        if (savedStateHandle.contains("isDefaultSettings")) {
            // The stored value must be a non-null Boolean, since the cast and the unboxing throw
            // ClassCastException or NullPointerException otherwise; put then boxes it again.
            playerSettingsFragmentArgs.arguments.put("isDefaultSettings", ((Boolean) savedStateHandle.get("isDefaultSettings")).booleanValue());
        } else {
            playerSettingsFragmentArgs.arguments.put("isDefaultSettings", Boolean.valueOf(false));
        }
        if (savedStateHandle.contains("bitrateList")) {
            playerSettingsFragmentArgs.arguments.put("bitrateList", (PlayerSettings.Bitrate[]) savedStateHandle.get("bitrateList"));
        } else {
            playerSettingsFragmentArgs.arguments.put("bitrateList", null);
        }
        return playerSettingsFragmentArgs;
    }

    /**
     * Each getter casts the stored map value. After either factory, screenType and defaultAspect
     * are non-null, but an instance built from a Builder created with no arguments returns null
     * for any key never set.
     */
    public PlayerSettings.PlayerSettingsScreen getScreenType() {
        return (PlayerSettings.PlayerSettingsScreen) arguments.get("screenType");
    }

    public ExoAudio[] getAudioList() {
        return (ExoAudio[]) arguments.get("audioList");
    }

    public String getDefaultAudio() {
        return (String) arguments.get("defaultAudio");
    }

    public String getDefaultCaption() {
        return (String) arguments.get("defaultCaption");
    }

    public String[] getCaptionList() {
        return (String[]) arguments.get("captionList");
    }

    public String getDefaultQuality() {
        return (String) arguments.get("defaultQuality");
    }

    public PlayerSettings.AspectRatio getDefaultAspect() {
        return (PlayerSettings.AspectRatio) arguments.get("defaultAspect");
    }

    /**
     * Unboxes the stored Boolean, so the key must hold a non-null value. Either factory guarantees
     * one, but an instance from a Builder that never called setIsDefaultSettings throws
     * NullPointerException here.
     */
    public boolean getIsDefaultSettings() {
        return ((Boolean) arguments.get("isDefaultSettings")).booleanValue();
    }

    public PlayerSettings.Bitrate[] getBitrateList() {
        return (PlayerSettings.Bitrate[]) arguments.get("bitrateList");
    }

    /**
     * Writes all nine keys. Keys missing from the map, which only a Builder-made instance can
     * lack, get the same defaults the factories use, so fromBundle on the result yields those
     * defaults.
     */
    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("screenType")) {
            PlayerSettings.PlayerSettingsScreen playerSettingsScreen = (PlayerSettings.PlayerSettingsScreen) arguments.get("screenType");
            // The class tests decide how the object is stored: as a Parcelable if the type
            // implements Parcelable, otherwise as a Serializable. A null value also takes the
            // Parcelable path, where Class.cast accepts null. The exception branch is reached only
            // if the type is neither.
            if (Parcelable.class.isAssignableFrom(PlayerSettings.PlayerSettingsScreen.class) || playerSettingsScreen == null) {
                bundle.putParcelable("screenType", (Parcelable) Parcelable.class.cast(playerSettingsScreen));
            } else if (Serializable.class.isAssignableFrom(PlayerSettings.PlayerSettingsScreen.class)) {
                bundle.putSerializable("screenType", (Serializable) Serializable.class.cast(playerSettingsScreen));
            } else {
                throw new UnsupportedOperationException(PlayerSettings.PlayerSettingsScreen.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Writes MAIN as a Serializable, the same value fromBundle supplies for an absent key.
            bundle.putSerializable("screenType", PlayerSettings.PlayerSettingsScreen.MAIN);
        }
        if (arguments.containsKey("audioList")) {
            // The typed array is stored as a Parcelable array; a null array is stored as a null
            // entry, which fromBundle reads back as null.
            bundle.putParcelableArray("audioList", (ExoAudio[]) arguments.get("audioList"));
        } else {
            bundle.putParcelableArray("audioList", null);
        }
        if (arguments.containsKey("defaultAudio")) {
            bundle.putString("defaultAudio", (String) arguments.get("defaultAudio"));
        } else {
            bundle.putString("defaultAudio", null);
        }
        if (arguments.containsKey("defaultCaption")) {
            bundle.putString("defaultCaption", (String) arguments.get("defaultCaption"));
        } else {
            bundle.putString("defaultCaption", null);
        }
        if (arguments.containsKey("captionList")) {
            bundle.putStringArray("captionList", (String[]) arguments.get("captionList"));
        } else {
            bundle.putStringArray("captionList", null);
        }
        if (arguments.containsKey("defaultQuality")) {
            bundle.putString("defaultQuality", (String) arguments.get("defaultQuality"));
        } else {
            bundle.putString("defaultQuality", null);
        }
        // Same storage choice as screenType, applied to the aspect ratio value.
        if (arguments.containsKey("defaultAspect")) {
            PlayerSettings.AspectRatio aspectRatio = (PlayerSettings.AspectRatio) arguments.get("defaultAspect");
            if (Parcelable.class.isAssignableFrom(PlayerSettings.AspectRatio.class) || aspectRatio == null) {
                bundle.putParcelable("defaultAspect", (Parcelable) Parcelable.class.cast(aspectRatio));
            } else if (Serializable.class.isAssignableFrom(PlayerSettings.AspectRatio.class)) {
                bundle.putSerializable("defaultAspect", (Serializable) Serializable.class.cast(aspectRatio));
            } else {
                throw new UnsupportedOperationException(PlayerSettings.AspectRatio.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            bundle.putSerializable("defaultAspect", PlayerSettings.AspectRatio.ORIGINAL);
        }
        if (arguments.containsKey("isDefaultSettings")) {
            // Unboxing requires a non-null Boolean under this key.
            bundle.putBoolean("isDefaultSettings", ((Boolean) arguments.get("isDefaultSettings")).booleanValue());
        } else {
            bundle.putBoolean("isDefaultSettings", false);
        }
        if (arguments.containsKey("bitrateList")) {
            // As with audioList, a null bitrate array is written as a null entry rather than
            // omitted.
            bundle.putParcelableArray("bitrateList", (PlayerSettings.Bitrate[]) arguments.get("bitrateList"));
        } else {
            bundle.putParcelableArray("bitrateList", null);
        }
        return bundle;
    }

    /**
     * Same layout and defaults as toBundle, but the values go into a new SavedStateHandle;
     * SavedStateHandle.set throws IllegalArgumentException for a value of a type it cannot save in
     * a Bundle.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (arguments.containsKey("screenType")) {
            PlayerSettings.PlayerSettingsScreen playerSettingsScreen = (PlayerSettings.PlayerSettingsScreen) arguments.get("screenType");
            // Null and Parcelable values take the first branch; otherwise the value is set as a
            // Serializable, matching toBundle's choice.
            if (Parcelable.class.isAssignableFrom(PlayerSettings.PlayerSettingsScreen.class) || playerSettingsScreen == null) {
                savedStateHandle.set("screenType", (Parcelable) Parcelable.class.cast(playerSettingsScreen));
            } else if (Serializable.class.isAssignableFrom(PlayerSettings.PlayerSettingsScreen.class)) {
                savedStateHandle.set("screenType", (Serializable) Serializable.class.cast(playerSettingsScreen));
            } else {
                throw new UnsupportedOperationException(PlayerSettings.PlayerSettingsScreen.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            savedStateHandle.set("screenType", PlayerSettings.PlayerSettingsScreen.MAIN);
        }
        if (arguments.containsKey("audioList")) {
            savedStateHandle.set("audioList", (ExoAudio[]) arguments.get("audioList"));
        } else {
            savedStateHandle.set("audioList", null);
        }
        if (arguments.containsKey("defaultAudio")) {
            savedStateHandle.set("defaultAudio", (String) arguments.get("defaultAudio"));
        } else {
            savedStateHandle.set("defaultAudio", null);
        }
        if (arguments.containsKey("defaultCaption")) {
            savedStateHandle.set("defaultCaption", (String) arguments.get("defaultCaption"));
        } else {
            savedStateHandle.set("defaultCaption", null);
        }
        if (arguments.containsKey("captionList")) {
            savedStateHandle.set("captionList", (String[]) arguments.get("captionList"));
        } else {
            savedStateHandle.set("captionList", null);
        }
        if (arguments.containsKey("defaultQuality")) {
            savedStateHandle.set("defaultQuality", (String) arguments.get("defaultQuality"));
        } else {
            savedStateHandle.set("defaultQuality", null);
        }
        if (arguments.containsKey("defaultAspect")) {
            PlayerSettings.AspectRatio aspectRatio = (PlayerSettings.AspectRatio) arguments.get("defaultAspect");
            if (Parcelable.class.isAssignableFrom(PlayerSettings.AspectRatio.class) || aspectRatio == null) {
                savedStateHandle.set("defaultAspect", (Parcelable) Parcelable.class.cast(aspectRatio));
            } else if (Serializable.class.isAssignableFrom(PlayerSettings.AspectRatio.class)) {
                savedStateHandle.set("defaultAspect", (Serializable) Serializable.class.cast(aspectRatio));
            } else {
                throw new UnsupportedOperationException(PlayerSettings.AspectRatio.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            savedStateHandle.set("defaultAspect", PlayerSettings.AspectRatio.ORIGINAL);
        }
        if (arguments.containsKey("isDefaultSettings")) {
            // The primitive from booleanValue is boxed again by set, so a present key always ends
            // up holding a Boolean.
            savedStateHandle.set("isDefaultSettings", ((Boolean) arguments.get("isDefaultSettings")).booleanValue());
        } else {
            savedStateHandle.set("isDefaultSettings", Boolean.valueOf(false));
        }
        if (arguments.containsKey("bitrateList")) {
            savedStateHandle.set("bitrateList", (PlayerSettings.Bitrate[]) arguments.get("bitrateList"));
        } else {
            savedStateHandle.set("bitrateList", null);
        }
        return savedStateHandle;
    }

    /**
     * Compares field by field: first whether both maps have or lack each key, then the values,
     * returning false at the first difference. Strings and the two non-null settings compare with
     * equals. The three array fields use Object.equals on arrays, which is reference identity, so
     * two instances holding distinct arrays with the same contents are not equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PlayerSettingsFragmentArgs playerSettingsFragmentArgs = (PlayerSettingsFragmentArgs) obj;
        // Key presence is compared on its own because a missing key and a key mapped to null read
        // the same through the getter.
        if (arguments.containsKey("screenType") != playerSettingsFragmentArgs.arguments.containsKey("screenType")) {
            return false;
        }
        if (getScreenType() != null ? getScreenType().equals(playerSettingsFragmentArgs.getScreenType()) : playerSettingsFragmentArgs.getScreenType() == null) {
            if (arguments.containsKey("audioList") != playerSettingsFragmentArgs.arguments.containsKey("audioList")) {
                return false;
            }
            if (getAudioList() != null ? getAudioList().equals(playerSettingsFragmentArgs.getAudioList()) : playerSettingsFragmentArgs.getAudioList() == null) {
                if (arguments.containsKey("defaultAudio") != playerSettingsFragmentArgs.arguments.containsKey("defaultAudio")) {
                    return false;
                }
                if (getDefaultAudio() != null ? getDefaultAudio().equals(playerSettingsFragmentArgs.getDefaultAudio()) : playerSettingsFragmentArgs.getDefaultAudio() == null) {
                    if (arguments.containsKey("defaultCaption") != playerSettingsFragmentArgs.arguments.containsKey("defaultCaption")) {
                        return false;
                    }
                    if (getDefaultCaption() != null ? getDefaultCaption().equals(playerSettingsFragmentArgs.getDefaultCaption()) : playerSettingsFragmentArgs.getDefaultCaption() == null) {
                        if (arguments.containsKey("captionList") != playerSettingsFragmentArgs.arguments.containsKey("captionList")) {
                            return false;
                        }
                        if (getCaptionList() != null ? getCaptionList().equals(playerSettingsFragmentArgs.getCaptionList()) : playerSettingsFragmentArgs.getCaptionList() == null) {
                            if (arguments.containsKey("defaultQuality") != playerSettingsFragmentArgs.arguments.containsKey("defaultQuality")) {
                                return false;
                            }
                            if (getDefaultQuality() != null ? getDefaultQuality().equals(playerSettingsFragmentArgs.getDefaultQuality()) : playerSettingsFragmentArgs.getDefaultQuality() == null) {
                                if (arguments.containsKey("defaultAspect") != playerSettingsFragmentArgs.arguments.containsKey("defaultAspect")) {
                                    return false;
                                }
                                if (getDefaultAspect() != null ? getDefaultAspect().equals(playerSettingsFragmentArgs.getDefaultAspect()) : playerSettingsFragmentArgs.getDefaultAspect() == null) {
                                    // The flag is compared by primitive value only when both maps
                                    // agree on having the key; evaluating the getter unboxes the
                                    // stored Boolean.
                                    if (arguments.containsKey("isDefaultSettings") != playerSettingsFragmentArgs.arguments.containsKey("isDefaultSettings") || getIsDefaultSettings() != playerSettingsFragmentArgs.getIsDefaultSettings()) {
                                        return false;
                                    }
                                    if (arguments.containsKey("bitrateList") != playerSettingsFragmentArgs.arguments.containsKey("bitrateList")) {
                                        return false;
                                    }
                                    // The last field decides the result directly: reaching here
                                    // means all eight earlier fields matched.
                                    if (getBitrateList() != null ? getBitrateList().equals(playerSettingsFragmentArgs.getBitrateList()) : playerSettingsFragmentArgs.getBitrateList() == null) {
                                        return true;
                                    }
                                    return false;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Folds the nine values into one int in a fixed order. Each step multiplies the running total
     * by 31 and adds the next value's hash, with null counting as 0 and int overflow wrapping
     * silently. Arrays are hashed by content through Arrays.hashCode, which returns 0 for a null
     * array.
     */
    public int hashCode() {
        int i = 0;
        // For a screen type whose hashCode is 5, the first step gives (5 + 31) * 31 = 1116. A null
        // audioList adds 0, leaving 1116, and then 1116 * 31 = 34596 before the defaultAudio hash
        // is added. The flag contributes 1 for true and 0 for false.
        int hashCode11 = ((((((((((((((((getScreenType() != null ? getScreenType().hashCode() : 0) + 31) * 31) + Arrays.hashCode(getAudioList())) * 31) + (getDefaultAudio() != null ? getDefaultAudio().hashCode() : 0)) *
                31) + (getDefaultCaption() != null ? getDefaultCaption().hashCode() : 0)) * 31) + Arrays.hashCode(getCaptionList())) *
                31) + (getDefaultQuality() != null ? getDefaultQuality().hashCode() : 0)) * 31) + (getDefaultAspect() != null ? getDefaultAspect().hashCode() : 0)) *
                31) + (getIsDefaultSettings() ? 1 : 0)) * 31;
        // The bitrate hash is added after the final multiply, so it is the only term not scaled by
        // 31.
        if (getBitrateList() != null) {
            i = Arrays.hashCode(getBitrateList());
        }
        return hashCode11 + i;
    }

    /**
     * The arrays are concatenated with their default toString, so they print as a type-and-hash
     * text rather than their elements.
     */
    public String toString() {
        return "PlayerSettingsFragmentArgs{screenType=" + getScreenType() + ", audioList=" + getAudioList() + ", defaultAudio=" + getDefaultAudio() + ", defaultCaption=" + getDefaultCaption() + ", captionList=" + getCaptionList() + ", defaultQuality=" + getDefaultQuality() + ", defaultAspect=" + getDefaultAspect() + ", isDefaultSettings=" + getIsDefaultSettings() + ", bitrateList=" + getBitrateList() + "}";
    }

    /**
     * Accumulates argument values in its own map and passes it to each build() call, whose
     * constructor copies it, so one Builder can produce several independent instances.
     */
    public static final class Builder {
        private final HashMap arguments;

        /**
         * Starts with no keys at all, not with the defaults the factories supply; getters and
         * toBundle treat keys never set accordingly.
         */
        public Builder() {
            arguments = new HashMap();
        }

        /**
         * Starts from a copy of an existing instance's map, so changes made through this Builder
         * leave that instance untouched.
         */
        public Builder(@NonNull PlayerSettingsFragmentArgs playerSettingsFragmentArgs) {
            arguments = new HashMap(playerSettingsFragmentArgs.arguments);
        }

        @NonNull
        public PlayerSettingsFragmentArgs build() {
            // The new instance copies the map, so setter calls made after this do not reach it.
            return new PlayerSettingsFragmentArgs(arguments);
        }

        @NonNull
        public Builder setScreenType(@NonNull PlayerSettings.PlayerSettingsScreen playerSettingsScreen) {
            if (playerSettingsScreen != null) {
                arguments.put("screenType", playerSettingsScreen);
                return this;
            }
            throw new IllegalArgumentException("Argument \"screenType\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public Builder setAudioList(@Nullable ExoAudio[] exoAudioArr) {
            arguments.put("audioList", exoAudioArr);
            return this;
        }

        @NonNull
        public Builder setDefaultAudio(@Nullable String str) {
            arguments.put("defaultAudio", str);
            return this;
        }

        @NonNull
        public Builder setDefaultCaption(@Nullable String str) {
            arguments.put("defaultCaption", str);
            return this;
        }

        @NonNull
        public Builder setCaptionList(@Nullable String[] strArr) {
            arguments.put("captionList", strArr);
            return this;
        }

        @NonNull
        public Builder setDefaultQuality(@Nullable String str) {
            arguments.put("defaultQuality", str);
            return this;
        }

        /**
         * Same runtime null check as setScreenType, so the key never holds null through this
         * setter.
         */
        @NonNull
        public Builder setDefaultAspect(@NonNull PlayerSettings.AspectRatio aspectRatio) {
            if (aspectRatio != null) {
                arguments.put("defaultAspect", aspectRatio);
                return this;
            }
            throw new IllegalArgumentException("Argument \"defaultAspect\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public Builder setIsDefaultSettings(boolean z) {
            arguments.put("isDefaultSettings", Boolean.valueOf(z));
            return this;
        }

        @NonNull
        public Builder setBitrateList(@Nullable PlayerSettings.Bitrate[] bitrateArr) {
            // Stores the array reference itself, so later changes to its elements show through
            // every instance built from this Builder.
            arguments.put("bitrateList", bitrateArr);
            return this;
        }

        /**
         * Returns whatever is stored; for a Builder made with no arguments and no setScreenType
         * call, that is null.
         */
        @NonNull
        public PlayerSettings.PlayerSettingsScreen getScreenType() {
            return (PlayerSettings.PlayerSettingsScreen) arguments.get("screenType");
        }

        @Nullable
        public ExoAudio[] getAudioList() {
            return (ExoAudio[]) arguments.get("audioList");
        }

        @Nullable
        public String getDefaultAudio() {
            return (String) arguments.get("defaultAudio");
        }

        @Nullable
        public String getDefaultCaption() {
            return (String) arguments.get("defaultCaption");
        }

        @Nullable
        public String[] getCaptionList() {
            return (String[]) arguments.get("captionList");
        }

        @Nullable
        public String getDefaultQuality() {
            return (String) arguments.get("defaultQuality");
        }

        @NonNull
        public PlayerSettings.AspectRatio getDefaultAspect() {
            return (PlayerSettings.AspectRatio) arguments.get("defaultAspect");
        }

        /**
         * Unboxes the stored Boolean, so a Builder made with no arguments needs a
         * setIsDefaultSettings call first, or this throws NullPointerException.
         */
        public boolean getIsDefaultSettings() {
            return ((Boolean) arguments.get("isDefaultSettings")).booleanValue();
        }

        @Nullable
        public PlayerSettings.Bitrate[] getBitrateList() {
            return (PlayerSettings.Bitrate[]) arguments.get("bitrateList");
        }
    }
}
