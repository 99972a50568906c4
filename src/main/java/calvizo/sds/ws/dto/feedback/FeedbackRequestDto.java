/*
 * Declares an empty, deprecated Serializable class with no fields.
 */
package calvizo.sds.ws.dto.feedback;

import java.io.Serializable;

@Deprecated
public class FeedbackRequestDto implements Serializable {
}
