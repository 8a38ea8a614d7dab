package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.shayri;

/**
 * The status texts' categories in each language and the texts of English, Gujarati, Hindi,
 * Punjabi and Malayalam. Every category array holds the seven categories in the order of
 * english, whose labels AD_MainShayri_Activity matches.
 */
public class PojoShayri {

    public String[] english = {"Love Status", "Sad Status", "Attitude Status", "Romantic Status",
            "Alone Status", "Angry Status", "Funny Status"};
    public String[] gujarati = {"પ્રેમ સ્ટેટસ", "દુઃખ સ્ટેટસ", "એટિટ્યૂડ સ્ટેટસ", "રોમેન્ટિક સ્ટેટસ",
            "એકલતા સ્ટેટસ", "ગુસ્સો સ્ટેટસ", "રમૂજી સ્ટેટસ"};
    public String[] hindi = {"प्यार स्टेटस", "दुख भरे स्टेटस", "एटीट्यूड स्टेटस", "रोमांटिक स्टेटस",
            "अकेलापन स्टेटस", "गुस्सा स्टेटस", "मज़ेदार स्टेटस"};
    public String[] panjabi = {"ਪਿਆਰ ਸਟੇਟਸ", "ਉਦਾਸ ਸਟੇਟਸ", "ਐਟੀਟਿਊਡ ਸਟੇਟਸ", "ਰੋਮਾਂਟਿਕ ਸਟੇਟਸ",
            "ਇਕੱਲਾਪਣ ਸਟੇਟਸ", "ਗੁੱਸਾ ਸਟੇਟਸ", "ਮਜ਼ਾਕੀਆ ਸਟੇਟਸ"};
    public String[] malyalam = {"പ്രണയം സ്റ്റാറ്റസ്", "ദുഃഖം സ്റ്റാറ്റസ്", "ആറ്റിറ്റ്യൂഡ് സ്റ്റാറ്റസ്",
            "റൊമാന്റിക് സ്റ്റാറ്റസ്", "ഏകാന്തത സ്റ്റാറ്റസ്", "ദേഷ്യം സ്റ്റാറ്റസ്", "തമാശ സ്റ്റാറ്റസ്"};
    public String[] marathi = {"प्रेम स्टेटस", "दुःखी स्टेटस", "ॲटिट्यूड स्टेटस", "रोमँटिक स्टेटस",
            "एकटेपणा स्टेटस", "राग स्टेटस", "मजेशीर स्टेटस"};
    public String[] tamil = {"காதல் ஸ்டேட்டஸ்", "சோகம் ஸ்டேட்டஸ்", "ஆட்டிட்யூட் ஸ்டேட்டஸ்",
            "ரொமான்டிக் ஸ்டேட்டஸ்", "தனிமை ஸ்டேட்டஸ்", "கோபம் ஸ்டேட்டஸ்", "நகைச்சுவை ஸ்டேட்டஸ்"};
    public String[] telugu = {"ప్రేమ స్టేటస్", "బాధ స్టేటస్", "యాటిట్యూడ్ స్టేటస్", "రొమాంటిక్ స్టేటస్",
            "ఒంటరితనం స్టేటస్", "కోపం స్టేటస్", "హాస్యం స్టేటస్"};
    public String[] urdu = {"محبت اسٹیٹس", "اداس اسٹیٹس", "ایٹیٹیوڈ اسٹیٹس", "رومانٹک اسٹیٹس",
            "تنہائی اسٹیٹس", "غصہ اسٹیٹس", "مزاحیہ اسٹیٹس"};

    public String[] eng_love = {"You are my favourite place to be.",
            "Every beat of my heart says your name.",
            "With you, an ordinary day feels special."};
    public String[] eng_sad = {"Some smiles hide the deepest pain.",
            "I miss the days when everything was simple.",
            "Tears fall quietly when no one is looking."};
    public String[] eng_attitude = {"I walk my own way, not yours.",
            "My silence is not my weakness.",
            "I don't compete with anyone; I just get better."};
    public String[] eng_romantic = {"Your hand in mine is all I need.",
            "Let's walk in the rain under one umbrella.",
            "Your smile is my favourite sunrise."};
    public String[] eng_alone = {"Alone, but not lonely.",
            "The quiet night is my only friend.",
            "I have learned to enjoy my own company."};
    public String[] eng_angry = {"Don't test my patience today.",
            "Even my calm has a limit.",
            "Stay away while I am this angry."};
    public String[] eng_funny = {"My bed and I share a very strong bond.",
            "Monday called; I didn't pick up.",
            "My diet starts tomorrow, every day."};

    public String[] guj_love = {"તું જ મારી દુનિયા છે.",
            "મારું દિલ ફક્ત તારું નામ લે છે.",
            "તારી સાથે દરેક દિવસ ખાસ લાગે છે."};
    public String[] guj_sad = {"હસતા ચહેરા પાછળ પણ દુઃખ છુપાયેલું હોય છે.",
            "તારી યાદ બહુ આવે છે.",
            "આંસુ ચૂપચાપ વહી જાય છે."};
    public String[] guj_attitude = {"હું મારો રસ્તો જાતે પસંદ કરું છું.",
            "મારી ચૂપ્પી મારી કમજોરી નથી.",
            "હું કોઈથી ડરતો નથી."};
    public String[] guj_romantic = {"તારો હાથ પકડીને ચાલવું ગમે છે.",
            "વરસાદમાં તારી સાથે ચા પીવી છે.",
            "તારું સ્મિત જ મારી સવાર છે."};
    public String[] guj_alone = {"એકલો છું, પણ ખુશ છું.",
            "રાતની શાંતિ જ મારી મિત્ર છે.",
            "હવે મને મારો પોતાનો સાથ ગમે છે."};
    public String[] guj_angry = {"આજે મારી ધીરજની પરીક્ષા ન લે.",
            "મારા ગુસ્સાથી દૂર રહેજે.",
            "ધીરજની પણ એક હદ હોય છે."};
    public String[] guj_funny = {"મારો પલંગ જ મારો સાચો મિત્ર છે.",
            "સોમવારનો ફોન મેં ઉપાડ્યો જ નહીં.",
            "મારું ડાયટ કાલથી શરૂ થશે."};

    public String[] hin_love = {"तुम ही मेरी दुनिया हो।",
            "मेरा दिल बस तुम्हारा नाम लेता है।",
            "तुम्हारे साथ हर दिन खास लगता है।"};
    public String[] hin_sad = {"मुस्कान के पीछे भी दर्द छुपा होता है।",
            "तुम्हारी याद बहुत आती है।",
            "आँसू चुपचाप बह जाते हैं।"};
    public String[] hin_attitude = {"मैं अपना रास्ता खुद चुनता हूँ।",
            "मेरी खामोशी मेरी कमजोरी नहीं है।",
            "मैं किसी से नहीं डरता।"};
    public String[] hin_romantic = {"तुम्हारा हाथ थामकर चलना अच्छा लगता है।",
            "बारिश में तुम्हारे साथ चाय पीनी है।",
            "तुम्हारी मुस्कान ही मेरी सुबह है।"};
    public String[] hin_alone = {"अकेला हूँ, पर खुश हूँ।",
            "रात की खामोशी ही मेरी दोस्त है।",
            "अब मुझे अपना साथ अच्छा लगता है।"};
    public String[] hin_angry = {"आज मेरे सब्र का इम्तिहान मत लो।",
            "मेरे गुस्से से दूर रहना।",
            "सब्र की भी एक हद होती है।"};
    public String[] hin_funny = {"मेरा बिस्तर ही मेरा सच्चा दोस्त है।",
            "सोमवार का फोन मैंने उठाया ही नहीं।",
            "मेरी डाइट कल से शुरू होगी।"};

    public String[] pun_love = {"ਤੂੰ ਹੀ ਮੇਰੀ ਦੁਨੀਆ ਹੈਂ।",
            "ਮੇਰਾ ਦਿਲ ਸਿਰਫ਼ ਤੇਰਾ ਨਾਂ ਲੈਂਦਾ ਹੈ।",
            "ਤੇਰੇ ਨਾਲ ਹਰ ਦਿਨ ਖ਼ਾਸ ਲੱਗਦਾ ਹੈ।"};
    public String[] pun_sad = {"ਹਾਸੇ ਪਿੱਛੇ ਵੀ ਦਰਦ ਲੁਕਿਆ ਹੁੰਦਾ ਹੈ।",
            "ਤੇਰੀ ਯਾਦ ਬਹੁਤ ਆਉਂਦੀ ਹੈ।",
            "ਹੰਝੂ ਚੁੱਪਚਾਪ ਵਹਿ ਜਾਂਦੇ ਹਨ।"};
    public String[] pun_attitude = {"ਮੈਂ ਆਪਣਾ ਰਾਹ ਆਪ ਚੁਣਦਾ ਹਾਂ।",
            "ਮੇਰੀ ਚੁੱਪ ਮੇਰੀ ਕਮਜ਼ੋਰੀ ਨਹੀਂ।",
            "ਮੈਂ ਕਿਸੇ ਤੋਂ ਨਹੀਂ ਡਰਦਾ।"};
    public String[] pun_romantic = {"ਤੇਰਾ ਹੱਥ ਫੜ ਕੇ ਤੁਰਨਾ ਚੰਗਾ ਲੱਗਦਾ ਹੈ।",
            "ਮੀਂਹ ਵਿੱਚ ਤੇਰੇ ਨਾਲ ਚਾਹ ਪੀਣੀ ਹੈ।",
            "ਤੇਰੀ ਮੁਸਕਾਨ ਹੀ ਮੇਰੀ ਸਵੇਰ ਹੈ।"};
    public String[] pun_alone = {"ਇਕੱਲਾ ਹਾਂ, ਪਰ ਖ਼ੁਸ਼ ਹਾਂ।",
            "ਰਾਤ ਦੀ ਚੁੱਪ ਹੀ ਮੇਰੀ ਦੋਸਤ ਹੈ।",
            "ਹੁਣ ਮੈਨੂੰ ਆਪਣਾ ਸਾਥ ਚੰਗਾ ਲੱਗਦਾ ਹੈ।"};
    public String[] pun_angry = {"ਅੱਜ ਮੇਰੇ ਸਬਰ ਦੀ ਪਰਖ ਨਾ ਕਰ।",
            "ਮੇਰੇ ਗੁੱਸੇ ਤੋਂ ਦੂਰ ਰਹਿ।",
            "ਸਬਰ ਦੀ ਵੀ ਇੱਕ ਹੱਦ ਹੁੰਦੀ ਹੈ।"};
    public String[] pun_funny = {"ਮੇਰਾ ਬਿਸਤਰਾ ਹੀ ਮੇਰਾ ਸੱਚਾ ਦੋਸਤ ਹੈ।",
            "ਸੋਮਵਾਰ ਦਾ ਫ਼ੋਨ ਮੈਂ ਚੁੱਕਿਆ ਹੀ ਨਹੀਂ।",
            "ਮੇਰੀ ਡਾਇਟ ਕੱਲ੍ਹ ਤੋਂ ਸ਼ੁਰੂ ਹੋਵੇਗੀ।"};

    public String[] malayalam_love = {"നീയാണ് എന്റെ ലോകം.",
            "എന്റെ ഹൃദയം നിന്റെ പേര് മാത്രം പറയുന്നു.",
            "നിന്നോടൊപ്പം ഓരോ ദിവസവും പ്രത്യേകമാണ്."};
    public String[] malayalam_sad = {"ചിരിക്കു പിന്നിലും വേദനയുണ്ട്.",
            "നിന്നെ ഒരുപാട് ഓർക്കുന്നു.",
            "കണ്ണുനീർ മിണ്ടാതെ ഒഴുകുന്നു."};
    public String[] malayalam_attitude = {"എന്റെ വഴി ഞാൻ തന്നെ തിരഞ്ഞെടുക്കും.",
            "എന്റെ മൗനം എന്റെ ദൗർബല്യമല്ല.",
            "എനിക്ക് ആരെയും പേടിയില്ല."};
    public String[] malayalam_romantic = {"നിന്റെ കൈ പിടിച്ച് നടക്കാൻ ഇഷ്ടമാണ്.",
            "മഴയത്ത് നിന്നോടൊപ്പം ചായ കുടിക്കണം.",
            "നിന്റെ പുഞ്ചിരിയാണ് എന്റെ പ്രഭാതം."};
    public String[] malayalam_alone = {"ഒറ്റയ്ക്കാണ്, പക്ഷേ സന്തോഷത്തിലാണ്.",
            "രാത്രിയുടെ നിശ്ശബ്ദതയാണ് എന്റെ കൂട്ട്.",
            "ഇപ്പോൾ എനിക്ക് എന്റെ സ്വന്തം കൂട്ട് ഇഷ്ടമാണ്."};
    public String[] malayalam_angry = {"ഇന്ന് എന്റെ ക്ഷമ പരീക്ഷിക്കരുത്.",
            "എന്റെ ദേഷ്യത്തിൽ നിന്ന് അകന്നു നിൽക്കൂ.",
            "ക്ഷമയ്ക്കും ഒരു പരിധിയുണ്ട്."};
    public String[] malayalam_funny = {"എന്റെ കിടക്കയാണ് എന്റെ ഉറ്റ സുഹൃത്ത്.",
            "തിങ്കളാഴ്ചയുടെ ഫോൺ ഞാൻ എടുത്തില്ല.",
            "എന്റെ ഡയറ്റ് നാളെ മുതൽ തുടങ്ങും."};
}
