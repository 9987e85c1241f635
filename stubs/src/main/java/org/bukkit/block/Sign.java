// Bukkit stand-in: a sign, also its own block and state.
package org.bukkit.block;

import lombok.*;
import org.bukkit.Material;

@Getter
@RequiredArgsConstructor
public class Sign {
    private final Material type;
    private final String[] lines = {"", "", "", ""};
    private final Sign block = this, state = this;

    public void setLine(int index, String line) {
        lines[index] = line;
    }

    public void update() {
        System.out.println("[" + type + "] " + String.join(" | ", lines));
    }
}
