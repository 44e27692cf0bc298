/*
 * The stub API server's one in-memory store (see StubServer). Fixed seed data (categories, goods)
 * is the server's data; users, tokens, addresses, orders and records come from requests.
 * Every Api runs under the Store.class lock.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Store {

    public static final class User {
        public String mobile;
        public String password;          // md5, as the app sends it
        public BigDecimal money = BigDecimal.ZERO;
        public String vip = "1";
        public String pushToken;
        public boolean uploaded;         // the device's push token reached the server
        public final Set<String> likes = new HashSet<String>();
        public final List<Address> addresses = new ArrayList<Address>();
        public String defaultAddressId;
        public final List<Record> records = new ArrayList<Record>();

        /** The user's address with that id, or null. */
        public Address address(String id) {
            for (Address a : addresses) {
                if (a.id.equals(id)) {
                    return a;
                }
            }
            return null;
        }
    }

    public static final class Goods {
        public String gid, cid, name, typeid;
        public BigDecimal price;
        public int likenum, sellNum;
        public String isSell = "1";

        public String thumb() {
            return "http://image.shop.example/app/takeout/goods_" + gid + ".png";
        }
    }

    public static final class Address {
        public String id, realname, mobile, sex, address, area;
    }

    public static final class Order {
        public String sn, mobile, payid, remark, getType, getId, takeTime, dateline;
        public String isPay = "0";
        public String state = "0";
        public BigDecimal amount = BigDecimal.ZERO;
        public Address address = new Address();
        public final Map<String, Integer> goods = new LinkedHashMap<String, Integer>(); // gid -> count
    }

    public static final class Record {
        public String id, dateline, type;
        public BigDecimal money;
    }

    /** What the pay server can be paid for, by its sn: an order or a recharge. */
    public static final class Payable {
        public String sn, mobile, payid;
        public BigDecimal money;
        public boolean paid;
        public Runnable onPaid;          // what the server does once the payment is reported
    }

    public static final String[][] CATEGORIES = {{"1", "今日特价"}, {"2", "营养套餐"}};

    public static final Map<String, User> users = new LinkedHashMap<String, User>();
    public static final Map<String, String> tokens = new LinkedHashMap<String, String>();
    public static final Map<String, String> codes = new LinkedHashMap<String, String>(); // mobile -> last code sent
    public static String appVersion = "1.0";   // the newest app release the server offers
    public static final Map<String, Goods> goods = new LinkedHashMap<String, Goods>();
    public static final List<Order> orders = new ArrayList<Order>();
    public static final Map<String, Payable> payables = new LinkedHashMap<String, Payable>();
    public static final List<String[]> feedbacks = new ArrayList<String[]>(); // {mobile, content}
    private static int nextId = 1;

    static {
        String[] names = {"宫保鸡丁饭", "鱼香肉丝饭", "红烧牛肉面", "番茄炒蛋饭", "麻婆豆腐饭", "青椒肉丝饭"};
        for (int i = 0; i < 30; i++) {
            Goods g = new Goods();
            g.gid = String.valueOf(101 + i);
            g.cid = i % 2 == 0 ? "1" : "2";
            g.name = names[i % names.length] + (i / names.length + 1) + "号";
            g.price = new BigDecimal(12 + i % 5).add(new BigDecimal("0.5"));
            g.likenum = i % 7;
            g.sellNum = 10 * i;
            g.typeid = String.valueOf(i % 3);
            g.isSell = i % 10 == 9 ? "0" : "1";
            goods.put(g.gid, g);
        }
    }

    public static synchronized String nextId() {
        return String.valueOf(nextId++);
    }

    public static User userByToken(String token) {
        String mobile = tokens.get(token);
        return mobile == null ? null : users.get(mobile);
    }

    /** A new session token for the user. */
    public static String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.mobile);
        return token;
    }

    public static List<Order> ordersOf(User user) {
        List<Order> list = new ArrayList<Order>();
        for (Order o : orders) {
            if (o.mobile.equals(user.mobile)) {
                list.add(o);
            }
        }
        return list;
    }

    public static Order order(String sn) {
        for (Order o : orders) {
            if (o.sn.equals(sn)) {
                return o;
            }
        }
        return null;
    }
}
