package tech.ixnelin.taxi.user.bean;

/**
 * A trip requirement that the rider can choose in the requirement popup.
 */
public class RequirementBean {
    public static class DataBean {
        private String lineway_id;
        public String name;
        public boolean isSelected;

        public DataBean(String lineway_id, String name) {
            this.lineway_id = lineway_id;
            this.name = name;
        }

        public String getLineway_id() {
            return lineway_id;
        }
    }
}
