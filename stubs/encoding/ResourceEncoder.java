// Stand-in for Glide's resource encoder (renamed).
package encoding;

public interface ResourceEncoder {
}
