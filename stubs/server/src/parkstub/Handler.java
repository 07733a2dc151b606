// Stand-in for the park's HTTP backend: one route's work.
package parkstub;

import java.util.List;
import java.util.Map;

/**
 * Answers one request. The returned object is written as JSON (a {@link Reply} for the BaseBody shape), or as bytes
 * when it is a {@link Raw}. Returning null means "not mine": the router then tries the next handler registered on the
 * same path, and answers 404 when none is left.
 */
public interface Handler {

    /**
     * @param store   the backend's data
     * @param params  every parameter of the request (query, form, JSON object, multipart text parts), by exact key
     * @param uploads the names under which this request's file parts were saved in the store, in order
     */
    Object handle(Store store, Map<String, String> params, List<String> uploads) throws Exception;
}
