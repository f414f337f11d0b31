// Stand-in for a library's configuration (renamed), handed to service.Service.
package config;

public class Config {
}
