package cvte.synevel.messenge.validation;

import cvte.synevel.messenge.error.api.exception.InvalidTopicException;

/**
 * Checks a topic before it is subscribed.
 */
public class SubscribeValidator {

    private SubscribeValidator() {
    }

    /**
     * A topic must hold some text other than spaces.
     */
    public static void validate(String topic) throws InvalidTopicException {
        if (topic == null || topic.trim().isEmpty()) {
            throw new InvalidTopicException("Invalid topic: \"" + topic + "\"");
        }
    }
}
