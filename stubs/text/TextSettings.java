// Stand-in for a library's text settings (renamed), handed to service.Service.
package text;

public class TextSettings {
}
