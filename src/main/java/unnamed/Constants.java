package unnamed;

/**
 * Prefix of the font preview image paths ("/resources/fontimg/..."): the server address.
 */
public class Constants {
    public static final String FONT_IMAGE_URL_PREFIX = ApiConstants.baseUrl;
}
