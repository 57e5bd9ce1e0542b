package app.support;

import java.util.ArrayList;

/**
 * The media route features that a discovery preference asks for, one name each.
 */
public final class RouteFeatures extends ArrayList<String> {
}
