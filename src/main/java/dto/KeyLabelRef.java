/*
 * Lombok adds getters for all three fields and a constructor ordered keyId, label, extraId; only
 * keyId has a setter.
 */
package dto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** 标签引用（key-label 或 extra） */
@NoArgsConstructor
@AllArgsConstructor
@Getter
public class KeyLabelRef {
    @Setter
    private Long keyId;
    private String label;
    private Long extraId;
}
