// Stand-in for the Paper API's org.bukkit.configuration.file.FileConfiguration: the top-level
// values of a loaded config.yml.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileConfiguration {

    private final Map<String, Object> values;

    public FileConfiguration(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * Returns the list at the path as strings, or an empty list when the path holds no list.
     */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (values.get(path) instanceof List<?> items) {
            for (Object item : items) {
                // Keeps nulls and maps as text; Bukkit skips them.
                list.add(String.valueOf(item));
            }
        }
        return list;
    }
}
