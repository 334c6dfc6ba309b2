package unnamed;

import com.alibaba.android.ark.AIMConvService;
import com.alibaba.android.ark.AIMMsgService;

/**
 * The messaging engine's services; null until the engine runs.
 */
public final class ImServices {
    /**
     * Neither field is volatile, so set them before other threads read them.
     */
    public AIMMsgService msgService;
    public AIMConvService convService;
}
