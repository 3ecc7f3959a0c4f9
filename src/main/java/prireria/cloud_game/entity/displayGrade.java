/*
 * Response holding status, message and a nested level_config string.
 */
package prireria.cloud_game.entity;

public class displayGrade {

    public int status;
    public String msg;
    public LevelConfig data;

    public class LevelConfig {
        public String level_config;
    }
}
