package pt.bridabex.sim;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int rotationportrait=0x7f040000;
    }
    public static final class array {
        public static final int stickers=0x7f050000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int texttop=0x7f060000;
    }
    public static final class drawable {
        public static final int accao=0x7f020000;
        public static final int backgroundbar=0x7f020001;
        public static final int backgroundlist=0x7f020002;
        public static final int backgroundtrash=0x7f020003;
        public static final int backgroundtrash_sel=0x7f020004;
        public static final int bg_tiled=0x7f020005;
        public static final int bigode=0x7f020006;
        public static final int bola=0x7f020007;
        public static final int btcam_sel=0x7f020008;
        public static final int btcamsnap_sel=0x7f020009;
        public static final int btshare_sel=0x7f02000a;
        public static final int btshfb_sel=0x7f02000b;
        public static final int btshfl_sel=0x7f02000c;
        public static final int btshml_sel=0x7f02000d;
        public static final int btshtw_sel=0x7f02000e;
        public static final int btstickers_sel=0x7f02000f;
        public static final int camera=0x7f020010;
        public static final int cerveja=0x7f020011;
        public static final int chapeu_sol=0x7f020012;
        public static final int close_btn=0x7f020013;
        public static final int close_btn_2=0x7f020014;
        public static final int diploma2=0x7f020015;
        public static final int facebook_icon=0x7f020016;
        public static final int fim=0x7f020017;
        public static final int flash_btn=0x7f020018;
        public static final int flash_btn_on=0x7f020019;
        public static final int flash_on=0x7f02001a;
        public static final int flash_toggle=0x7f02001b;
        public static final int galeria_btn=0x7f02001c;
        public static final int galo_barcelos=0x7f02001d;
        public static final int graffiti=0x7f02001e;
        public static final int guitarra=0x7f02001f;
        public static final int icon=0x7f020020;
        public static final int logo_icon=0x7f020021;
        public static final int manifesto=0x7f020022;
        public static final int manifesto_on=0x7f020023;
        public static final int menu_1_1=0x7f020024;
        public static final int menu_1_1_on=0x7f020025;
        public static final int menu_1_2=0x7f020026;
        public static final int menu_1_2_on=0x7f020027;
        public static final int menu_1_3=0x7f020028;
        public static final int menu_1_3_on=0x7f020029;
        public static final int menu_1_4=0x7f02002a;
        public static final int menu_1_4_on=0x7f02002b;
        public static final int menu_2_1=0x7f02002c;
        public static final int menu_2_1_on=0x7f02002d;
        public static final int menu_2_2=0x7f02002e;
        public static final int menu_2_2_on=0x7f02002f;
        public static final int menu_2_3=0x7f020030;
        public static final int menu_2_3_on=0x7f020031;
        public static final int menu_2_4=0x7f020032;
        public static final int menu_2_4_on=0x7f020033;
        public static final int menu_2_5=0x7f020034;
        public static final int menu_3_1=0x7f020035;
        public static final int menu_3_1_on=0x7f020036;
        public static final int menu_3_2=0x7f020037;
        public static final int menu_3_2_on=0x7f020038;
        public static final int menu_3_3=0x7f020039;
        public static final int menu_3_3_on=0x7f02003a;
        public static final int menu_3_4=0x7f02003b;
        public static final int menu_3_4_on=0x7f02003c;
        public static final int micro=0x7f02003d;
        public static final int moldura=0x7f02003e;
        public static final int notas_musica=0x7f02003f;
        public static final int o_que_e=0x7f020040;
        public static final int o_que_e_on=0x7f020041;
        public static final int pala_camoes=0x7f020042;
        public static final int porque_sim_title=0x7f020043;
        public static final int sardinha=0x7f020044;
        public static final int share_bg=0x7f020045;
        public static final int share_dl=0x7f020046;
        public static final int share_dl_on=0x7f020047;
        public static final int share_fb=0x7f020048;
        public static final int share_fb_on=0x7f020049;
        public static final int share_mail=0x7f02004a;
        public static final int share_mail_on=0x7f02004b;
        public static final int share_tw=0x7f02004c;
        public static final int share_tw_on=0x7f02004d;
        public static final int sim_arquitectonico=0x7f02004e;
        public static final int sim_btn=0x7f02004f;
        public static final int sim_criatividade=0x7f020050;
        public static final int sim_fashion=0x7f020051;
        public static final int sim_filme=0x7f020052;
        public static final int sim_futuro=0x7f020053;
        public static final int sim_inspiracao=0x7f020054;
        public static final int sim_inspirada=0x7f020055;
        public static final int sim_intemporal=0x7f020056;
        public static final int sim_logo_big=0x7f020057;
        public static final int sim_nacional=0x7f020058;
        public static final int sim_som=0x7f020059;
        public static final int sol=0x7f02005a;
        public static final int splashscreen_320x480=0x7f02005b;
        public static final int switch_btn=0x7f02005c;
        public static final int tab_bg_selector=0x7f02005d;
        public static final int tab_bg_selector2=0x7f02005e;
        public static final int top_bar_bg=0x7f02005f;
        public static final int trash_empty=0x7f020060;
    }
    public static final class id {
        public static final int btBiblio=0x7f080006;
        public static final int btCam1=0x7f080023;
        public static final int btCam2=0x7f08000d;
        public static final int btCam3=0x7f080014;
        public static final int btShare1=0x7f080024;
        public static final int btShare2=0x7f08000e;
        public static final int btShare3=0x7f080015;
        public static final int btShareFB=0x7f080017;
        public static final int btShareFL=0x7f08001a;
        public static final int btShareML=0x7f080019;
        public static final int btShareTW=0x7f080018;
        public static final int btSim1=0x7f080022;
        public static final int btSim2=0x7f08000c;
        public static final int btSim3=0x7f080013;
        public static final int btclose=0x7f080000;
        public static final int btmanifest=0x7f08000a;
        public static final int btswitch=0x7f080008;
        public static final int frameLayout1=0x7f080010;
        public static final int frcamera=0x7f080002;
        public static final int frsimify=0x7f08000f;
        public static final int garbage=0x7f08001b;
        public static final int imageHolder=0x7f080011;
        public static final int imageView1=0x7f08001c;
        public static final int linearLayout1=0x7f08001e;
        public static final int llList=0x7f08001d;
        public static final int lmanifest=0x7f080009;
        public static final int scrollStickers=0x7f080020;
        public static final int sharepanel=0x7f080016;
        public static final int simcamerah=0x7f080001;
        public static final int stickerList=0x7f080021;
        public static final int tabsLayout=0x7f080026;
        public static final int tabsLayout2=0x7f080027;
        public static final int textView1=0x7f08001f;
        public static final int textView2=0x7f080025;
        public static final int tgFlash=0x7f080004;
        public static final int toolbar=0x7f08000b;
        public static final int toolbar3=0x7f080012;
        public static final int toptoolbarcenter=0x7f080005;
        public static final int toptoolbarleft=0x7f080003;
        public static final int toptoolbarright=0x7f080007;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int manifesto=0x7f030001;
        public static final int simcamera=0x7f030002;
        public static final int simify=0x7f030003;
        public static final int splash=0x7f030004;
        public static final int stickerlist=0x7f030005;
        public static final int tab_manifesto=0x7f030006;
        public static final int tab_oquee=0x7f030007;
        public static final int tabs_bg=0x7f030008;
        public static final int tabs_bg2=0x7f030009;
    }
    public static final class string {
        public static final int adiciona=0x7f070004;
        public static final int app_name=0x7f070001;
        public static final int app_pkg=0x7f070002;
        public static final int directory=0x7f070003;
        public static final int fbalbum=0x7f070006;
        public static final int fbalbumdesc=0x7f070007;
        public static final int fbapp_id=0x7f070005;
        public static final int hello=0x7f070000;
        public static final int linkandroidapp=0x7f07000c;
        public static final int mailmess=0x7f07000b;
        public static final int mailsubj=0x7f07000a;
        public static final int tabmanbody=0x7f07000f;
        public static final int taboqebody=0x7f07000e;
        public static final int taboqetitle=0x7f07000d;
        public static final int twlink=0x7f070009;
        public static final int twmessage=0x7f070008;
    }
}
