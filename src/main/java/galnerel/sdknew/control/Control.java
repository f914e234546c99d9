package galnerel.sdknew.control;

public class Control {
    private String enable_app;
    private String babe_packagename;
    private String enemy_isp;
    private String babe_isp;
    private String babe_cross_promote;
    private String babe_link_cross_promote;

    public String getEnable_app() {
        return enable_app;
    }

    public String getBabe_packagename() {
        return babe_packagename;
    }

    public String getEnemy_isp() {
        return enemy_isp;
    }

    public String getBabe_isp() {
        return babe_isp;
    }

    public String getBabe_cross_promote() {
        return babe_cross_promote;
    }

    public String getBabe_link_cross_promote() {
        return babe_link_cross_promote;
    }
}
