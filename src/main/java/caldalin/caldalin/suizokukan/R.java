package caldalin.caldalin.suizokukan;

public final class R {
    public static final class attr {
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837504;
        public static final int ic_launcher1024 = 2130837505;
        public static final int ic_launcher120 = 2130837506;
        public static final int ic_launcher512 = 2130837507;
        public static final int img1 = 2130837508;
        public static final int img2 = 2130837509;
        public static final int img3 = 2130837510;
        public static final int img4 = 2130837511;
        public static final int img5 = 2130837512;
        public static final int img6 = 2130837513;
        public static final int img7 = 2130837514;
        public static final int topimage = 2130837515;
    }

    public static final class id {
        public static final int action_settings = 2131296260;
        public static final int adView = 2131296257;
        public static final int ossmimg = 2131296259;
        public static final int renderview = 2131296256;
        public static final int topimage = 2131296258;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int activity_top = 2130903041;
        public static final int manual = 2130903042;
    }

    public static final class menu {
        public static final int main = 2131230720;
    }

    public static final class raw {
        public static final int bgmtop = 2130968576;
        public static final int coin = 2130968577;
        public static final int egg_add = 2130968578;
        public static final int gessyo_ = 2130968579;
        public static final int jingle_1up = 2130968580;
        public static final int jingle_fanfare0 = 2130968581;
        public static final int jingle_sleep = 2130968582;
        public static final int jinglele = 2130968583;
        public static final int jingleloss = 2130968584;
        public static final int pi = 2130968585;
        public static final int tanoshii_burgershop = 2130968586;
        public static final int tanoshii_urarakan = 2130968587;
    }

    public static final class string {
        public static final int action_settings = 2131099649;
        public static final int addcoin = 2131099651;
        public static final int app_name = 2131099648;
        public static final int fd1 = 2131099764;
        public static final int fd10 = 2131099773;
        public static final int fd100 = 2131099863;
        public static final int fd101 = 2131099864;
        public static final int fd102 = 2131099865;
        public static final int fd103 = 2131099866;
        public static final int fd104 = 2131099867;
        public static final int fd11 = 2131099774;
        public static final int fd12 = 2131099775;
        public static final int fd13 = 2131099776;
        public static final int fd14 = 2131099777;
        public static final int fd15 = 2131099778;
        public static final int fd16 = 2131099779;
        public static final int fd17 = 2131099780;
        public static final int fd18 = 2131099781;
        public static final int fd19 = 2131099782;
        public static final int fd2 = 2131099765;
        public static final int fd20 = 2131099783;
        public static final int fd21 = 2131099784;
        public static final int fd22 = 2131099785;
        public static final int fd23 = 2131099786;
        public static final int fd24 = 2131099787;
        public static final int fd25 = 2131099788;
        public static final int fd26 = 2131099789;
        public static final int fd27 = 2131099790;
        public static final int fd28 = 2131099791;
        public static final int fd29 = 2131099792;
        public static final int fd3 = 2131099766;
        public static final int fd30 = 2131099793;
        public static final int fd31 = 2131099794;
        public static final int fd32 = 2131099795;
        public static final int fd33 = 2131099796;
        public static final int fd34 = 2131099797;
        public static final int fd35 = 2131099798;
        public static final int fd36 = 2131099799;
        public static final int fd37 = 2131099800;
        public static final int fd38 = 2131099801;
        public static final int fd39 = 2131099802;
        public static final int fd4 = 2131099767;
        public static final int fd40 = 2131099803;
        public static final int fd41 = 2131099804;
        public static final int fd42 = 2131099805;
        public static final int fd43 = 2131099806;
        public static final int fd44 = 2131099807;
        public static final int fd45 = 2131099808;
        public static final int fd46 = 2131099809;
        public static final int fd47 = 2131099810;
        public static final int fd48 = 2131099811;
        public static final int fd49 = 2131099812;
        public static final int fd5 = 2131099768;
        public static final int fd50 = 2131099813;
        public static final int fd51 = 2131099814;
        public static final int fd52 = 2131099815;
        public static final int fd53 = 2131099816;
        public static final int fd54 = 2131099817;
        public static final int fd55 = 2131099818;
        public static final int fd56 = 2131099819;
        public static final int fd57 = 2131099820;
        public static final int fd58 = 2131099821;
        public static final int fd59 = 2131099822;
        public static final int fd6 = 2131099769;
        public static final int fd60 = 2131099823;
        public static final int fd61 = 2131099824;
        public static final int fd62 = 2131099825;
        public static final int fd63 = 2131099826;
        public static final int fd64 = 2131099827;
        public static final int fd65 = 2131099828;
        public static final int fd66 = 2131099829;
        public static final int fd67 = 2131099830;
        public static final int fd68 = 2131099831;
        public static final int fd69 = 2131099832;
        public static final int fd7 = 2131099770;
        public static final int fd70 = 2131099833;
        public static final int fd71 = 2131099834;
        public static final int fd72 = 2131099835;
        public static final int fd73 = 2131099836;
        public static final int fd74 = 2131099837;
        public static final int fd75 = 2131099838;
        public static final int fd76 = 2131099839;
        public static final int fd77 = 2131099840;
        public static final int fd78 = 2131099841;
        public static final int fd79 = 2131099842;
        public static final int fd8 = 2131099771;
        public static final int fd80 = 2131099843;
        public static final int fd81 = 2131099844;
        public static final int fd82 = 2131099845;
        public static final int fd83 = 2131099846;
        public static final int fd84 = 2131099847;
        public static final int fd85 = 2131099848;
        public static final int fd86 = 2131099849;
        public static final int fd87 = 2131099850;
        public static final int fd88 = 2131099851;
        public static final int fd89 = 2131099852;
        public static final int fd9 = 2131099772;
        public static final int fd90 = 2131099853;
        public static final int fd91 = 2131099854;
        public static final int fd92 = 2131099855;
        public static final int fd93 = 2131099856;
        public static final int fd94 = 2131099857;
        public static final int fd95 = 2131099858;
        public static final int fd96 = 2131099859;
        public static final int fd97 = 2131099860;
        public static final int fd98 = 2131099861;
        public static final int fd99 = 2131099862;
        public static final int hello_world = 2131099650;
        public static final int t10 = 2131099659;
        public static final int t100 = 2131099756;
        public static final int t101 = 2131099757;
        public static final int t102 = 2131099758;
        public static final int t103 = 2131099759;
        public static final int t104 = 2131099760;
        public static final int t105 = 2131099761;
        public static final int t106 = 2131099762;
        public static final int t107 = 2131099763;
        public static final int t11 = 2131099660;
        public static final int t12 = 2131099661;
        public static final int t13 = 2131099662;
        public static final int t14 = 2131099663;
        public static final int t15 = 2131099664;
        public static final int t16 = 2131099665;
        public static final int t17 = 2131099666;
        public static final int t18 = 2131099667;
        public static final int t19 = 2131099668;
        public static final int t20 = 2131099669;
        public static final int t21 = 2131099670;
        public static final int t22 = 2131099671;
        public static final int t23 = 2131099672;
        public static final int t24 = 2131099673;
        public static final int t25 = 2131099674;
        public static final int t26 = 2131099675;
        public static final int t27 = 2131099676;
        public static final int t28 = 2131099677;
        public static final int t29 = 2131099678;
        public static final int t30 = 2131099679;
        public static final int t31 = 2131099680;
        public static final int t32 = 2131099681;
        public static final int t33 = 2131099682;
        public static final int t34 = 2131099683;
        public static final int t35 = 2131099684;
        public static final int t36 = 2131099685;
        public static final int t37 = 2131099686;
        public static final int t38 = 2131099687;
        public static final int t39 = 2131099688;
        public static final int t40 = 2131099689;
        public static final int t41 = 2131099690;
        public static final int t42 = 2131099691;
        public static final int t43 = 2131099692;
        public static final int t44 = 2131099693;
        public static final int t45 = 2131099694;
        public static final int t46 = 2131099695;
        public static final int t47 = 2131099696;
        public static final int t48 = 2131099697;
        public static final int t49 = 2131099698;
        public static final int t4_2 = 2131099652;
        public static final int t4_3 = 2131099653;
        public static final int t5 = 2131099654;
        public static final int t50 = 2131099699;
        public static final int t51 = 2131099700;
        public static final int t52 = 2131099701;
        public static final int t53 = 2131099702;
        public static final int t54 = 2131099703;
        public static final int t55 = 2131099704;
        public static final int t56 = 2131099705;
        public static final int t57 = 2131099706;
        public static final int t58 = 2131099707;
        public static final int t59 = 2131099708;
        public static final int t6 = 2131099655;
        public static final int t60 = 2131099709;
        public static final int t61 = 2131099710;
        public static final int t62 = 2131099711;
        public static final int t63 = 2131099712;
        public static final int t64 = 2131099713;
        public static final int t641 = 2131099714;
        public static final int t65 = 2131099715;
        public static final int t66 = 2131099716;
        public static final int t67 = 2131099717;
        public static final int t68 = 2131099718;
        public static final int t69 = 2131099719;
        public static final int t7 = 2131099656;
        public static final int t70 = 2131099720;
        public static final int t71 = 2131099721;
        public static final int t72 = 2131099722;
        public static final int t73 = 2131099723;
        public static final int t74 = 2131099724;
        public static final int t75 = 2131099725;
        public static final int t76 = 2131099726;
        public static final int t77 = 2131099727;
        public static final int t78 = 2131099728;
        public static final int t79 = 2131099729;
        public static final int t8 = 2131099657;
        public static final int t80 = 2131099736;
        public static final int t801 = 2131099730;
        public static final int t81 = 2131099737;
        public static final int t811 = 2131099731;
        public static final int t82 = 2131099738;
        public static final int t821 = 2131099732;
        public static final int t83 = 2131099739;
        public static final int t831 = 2131099733;
        public static final int t84 = 2131099740;
        public static final int t841 = 2131099734;
        public static final int t85 = 2131099741;
        public static final int t851 = 2131099735;
        public static final int t86 = 2131099742;
        public static final int t87 = 2131099743;
        public static final int t88 = 2131099744;
        public static final int t89 = 2131099745;
        public static final int t9 = 2131099658;
        public static final int t90 = 2131099746;
        public static final int t91 = 2131099747;
        public static final int t92 = 2131099748;
        public static final int t93 = 2131099749;
        public static final int t94 = 2131099750;
        public static final int t95 = 2131099751;
        public static final int t96 = 2131099752;
        public static final int t97 = 2131099753;
        public static final int t98 = 2131099754;
        public static final int t99 = 2131099755;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
    }
}
