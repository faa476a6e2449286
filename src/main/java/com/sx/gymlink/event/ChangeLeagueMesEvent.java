package com.sx.gymlink.event;

/**
 * A league of mine changed: type "name" (mes is the new name) or "header" (mes is the new avatar).
 */
public class ChangeLeagueMesEvent {
    private String id;
    private String type;
    private String mes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }
}
