package unnamed;

/**
 * Audio encodings, with the values of the messaging engine's audio types.
 */
public enum AudioType {
    /**
     * fromValue returns this for -1 and for any value the engine types lack.
     */
    AUDIO_TYPE_UNKNOWN(-1),
    AUDIO_TYPE_OPUS(0),
    AUDIO_TYPE_OGG(1),
    AUDIO_TYPE_AMR(2);

    public final int value;

    AudioType(int value) {
        this.value = value;
    }

    /**
     * @return the type of that value, AUDIO_TYPE_UNKNOWN for a value that none has
     */
    public static AudioType fromValue(int value) {
        // Linear search over the four constants.
        for (AudioType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return AUDIO_TYPE_UNKNOWN;
    }
}
